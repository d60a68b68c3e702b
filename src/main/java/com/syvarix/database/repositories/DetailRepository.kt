/*
 * Fetches the detail for a topic id over Retrofit and returns it as LiveData. getDetail creates
 * the ApiClient service, enqueues the call and returns an empty LiveData that the callback fills
 * later. Every call's callback writes the shared mutableIsLoading, which isLoading exposes.
 */
package com.syvarix.database.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.database.api.ApiClient
import com.syvarix.database.model.chapter.detail.Detail
import com.syvarix.database.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailRepository {


    private var detailRepository: DetailRepository? = null
    private var apiClient: ApiClient? = null
    private val mutableIsLoading = MutableLiveData<Boolean>()

    fun getInstance(): DetailRepository {
        if (detailRepository == null) {
            detailRepository = DetailRepository()
        }
        return detailRepository as DetailRepository
    }

    fun getDetail(topicId:String): MutableLiveData<Detail?> {
        apiClient = RetrofitService.createService(ApiClient::class.java)
        val detailLiveData: MutableLiveData<Detail?> = MutableLiveData()
        val call = apiClient?.getDetail(topicId)
        // Retrofit on Android delivers these callbacks on the main thread, which lets them use the
        // LiveData value setter.
        call?.enqueue(object : Callback<Detail?> {
            override fun onResponse(call: Call<Detail?>, response: Response<Detail?>) {
                if (response.isSuccessful) {
                    detailLiveData.value = response.body()
                    mutableIsLoading.setValue(true)
                }
            }

            // A network or conversion failure sets the detail to null and the flag to false. An
            // HTTP error status is handled in onResponse and sets neither value.
            override fun onFailure(call: Call<Detail?>, t: Throwable) {
                detailLiveData.value = null
                mutableIsLoading.setValue(false)
            }
        })
        return detailLiveData
    }

    val isLoading: LiveData<Boolean>
        get() = mutableIsLoading
}
