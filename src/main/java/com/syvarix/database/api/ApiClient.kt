/*
 * A Retrofit interface declaring three GET endpoints that fetch chapters by sub_id, topics by
 * unit_id and a topic's detail by topic_id; each returns a Call that the caller executes or
 * enqueues.
 */
package com.syvarix.database.api

import com.syvarix.database.model.chapter.Chapter
import com.syvarix.database.model.chapter.detail.Detail
import com.syvarix.database.model.chapter.unit.Topic

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiClient {
    @GET("get_edu_chapters.php")
    fun getChapters(@Query("sub_id") subId: String): Call<Chapter>

    @GET("get_edu_topics.php")
    fun getTopics(@Query("unit_id") unitId: String): Call<Topic>

    @GET("get_edu_detail.php")
    fun getDetail(@Query("topic_id") topicId: String): Call<Detail>
}
