/*
 * Fetches chapter data for a subject id over Retrofit and returns it as LiveData. getChapters
 * creates the ApiClient service, enqueues the call and at once returns an empty LiveData that the
 * callback fills later. Every call's callback writes the shared mutableIsLoading, which isLoading
 * exposes read-only.
 */
package com.syvarix.database.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.database.api.ApiClient
import com.syvarix.database.model.chapter.Chapter
import com.syvarix.database.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChapterRepository {


    private var chapterRepository: ChapterRepository? = null
    private var apiClient: ApiClient? = null
    private val mutableIsLoading = MutableLiveData<Boolean>()

    fun getInstance(): ChapterRepository {
        if (chapterRepository == null) {
            chapterRepository = ChapterRepository()
        }
        return chapterRepository as ChapterRepository
    }

    /**
     * The method returns before the request finishes, so observers see the Chapter only when a
     * callback runs. A response with a non-2xx status updates neither LiveData.
     */
    fun getChapters(subId:String): MutableLiveData<Chapter?> {
        apiClient = RetrofitService.createService(ApiClient::class.java)
        val chaptersLiveData: MutableLiveData<Chapter?> = MutableLiveData()
        val call = apiClient?.getChapters(subId)
        call?.enqueue(object : Callback<Chapter?> {
            override fun onResponse(call: Call<Chapter?>, response: Response<Chapter?>) {
                if (response.isSuccessful) {
                    chaptersLiveData.value = response.body()
                    mutableIsLoading.value = true
                }
            }

            override fun onFailure(call: Call<Chapter?>, t: Throwable) {
                chaptersLiveData.value = null
                mutableIsLoading.value = false
            }
        })
        return chaptersLiveData
    }

    val isLoading: LiveData<Boolean>
        get() = mutableIsLoading
}
