/*
 * Fetches the topics for a unit id over Retrofit and returns them as LiveData. getTopics creates
 * the ApiClient service, enqueues the call and returns an empty LiveData that the callback fills
 * later. Every request's callback writes the shared mutableIsLoading.
 */
package com.syvarix.database.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.database.api.ApiClient
import com.syvarix.database.model.chapter.unit.Topic
import com.syvarix.database.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicRepository {


    private var topicRepository: TopicRepository? = null
    private var apiClient: ApiClient? = null
    private val mutableIsLoading = MutableLiveData<Boolean>()

    fun getInstance(): TopicRepository {
        if (topicRepository == null) {
            topicRepository = TopicRepository()
        }
        return topicRepository as TopicRepository
    }

    /**
     * The LiveData returned here is empty until a callback runs. A successful status sets the body
     * and true, a failure sets null and false, and a non-2xx status sets nothing.
     */
    fun getTopics(unitId:String): MutableLiveData<Topic?> {
        apiClient = RetrofitService.createService(ApiClient::class.java)
        val topicsLiveData: MutableLiveData<Topic?> = MutableLiveData()
        val call = apiClient?.getTopics(unitId)
        call?.enqueue(object : Callback<Topic?> {
            override fun onResponse(call: Call<Topic?>, response: Response<Topic?>) {
                if (response.isSuccessful) {
                    topicsLiveData.value = response.body()
                    mutableIsLoading.setValue(true)
                }
            }

            // This is reached on network errors or when Gson cannot convert the body into a Topic.
            override fun onFailure(call: Call<Topic?>, t: Throwable) {
                topicsLiveData.value = null
                mutableIsLoading.setValue(false)
            }
        })
        return topicsLiveData
    }

    val isLoading: LiveData<Boolean>
        get() = mutableIsLoading
}
