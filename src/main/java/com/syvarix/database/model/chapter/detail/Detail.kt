/*
 * Gson model of the detail response; DetailActivity shows only its first product.
 */
package com.syvarix.database.model.chapter.detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Detail {
    @SerializedName("products")
    @Expose
    var products: List<Product>? = null
}
