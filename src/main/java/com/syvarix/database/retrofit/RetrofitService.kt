/*
 * Builds one Retrofit instance on first use, with Gson JSON conversion against
 * AppConstants.API_URL, and creates typed service proxies from it.
 */
package com.syvarix.database.retrofit

import com.syvarix.database.utils.AppConstants

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {

    private val retrofit = Retrofit.Builder()
        .baseUrl(AppConstants.API_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <S> createService(serviceClass: Class<S>) = retrofit.create(serviceClass)
}
