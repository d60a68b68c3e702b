/*
 * Gson model of a response whose products array holds this package's Product items.
 */
package com.syvarix.database.model.chapter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Chapter {
    @SerializedName("products")
    @Expose
    var products: List<Product>? = null
}
