/*
 * Holds one topic entry decoded by Gson, with each JSON key mapped through @SerializedName to a
 * nullable String field, so a missing key leaves its field null.
 */
package com.syvarix.database.model.chapter.unit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {
    @SerializedName("like_flag")
    @Expose
    var likeFlag: String? = null

    @SerializedName("topic_title")
    @Expose
    var topicTitle: String? = null

    @SerializedName("topic_id")
    @Expose
    var topicId: String? = null

    @SerializedName("likes")
    @Expose
    var likes: String? = null

    @SerializedName("view_count")
    @Expose
    var viewCount: String? = null

    @SerializedName("fav_flag")
    @Expose
    var favFlag: String? = null

}
