/*
 * Gson model of the topic response; TopicActivity adds all its products to its list.
 */
package com.syvarix.database.model.chapter.unit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Topic {
    @SerializedName("products")
    @Expose
    var products: List<Product>? = null
}
