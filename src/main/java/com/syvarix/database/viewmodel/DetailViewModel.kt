/*
 * Loads a Detail for the topic id that the caller stores in data before calling init, and exposes
 * that result. isLoading throws until init has run, because it reads repository with !!.
 */
package com.syvarix.database.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.database.model.chapter.detail.Detail
import com.syvarix.database.repositories.DetailRepository

class DetailViewModel : ViewModel() {


    val data = MutableLiveData<String?>()
    private var repository: DetailRepository? = null
    private var mutableLiveData: MutableLiveData<Detail?>? = null

    fun init() {
        if (mutableLiveData != null) {
            return
        }
        repository = DetailRepository().getInstance()
        // If data holds no id yet, mutableLiveData stays null and detailRepository returns null.
        // The next init call then tries again.
        mutableLiveData = data.value?.let { repository!!.getDetail(it) }
    }

    val detailRepository: LiveData<Detail?>?
        get() = mutableLiveData

    val isLoading: LiveData<Boolean>
        get() = repository!!.isLoading
}
