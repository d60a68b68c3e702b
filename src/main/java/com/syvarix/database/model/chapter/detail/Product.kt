/*
 * A Gson model for one topic's detail, mapping each JSON key named in @SerializedName onto a
 * nullable String. Counts and flags such as view_count and like_flag stay as text and are not
 * parsed here.
 */
package com.syvarix.database.model.chapter.detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {

    @SerializedName("topic_id")
    @Expose
    var topicId: String? = null

    @SerializedName("topic_title")
    @Expose
    var topicTitle: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("fav_flag")
    @Expose
    var favFlag: String? = null

    @SerializedName("like_flag")
    @Expose
    var likeFlag: String? = null

    @SerializedName("view_count")
    @Expose
    var viewCount: String? = null

    @SerializedName("likes")
    @Expose
    var likes: String? = null
}
