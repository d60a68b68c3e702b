/*
 * Gives the UI the chapter LiveData for the id in AppConstants.APP_ID. Call init before reading
 * isLoading, because that getter reads repository with !! and throws while it is null.
 */
package com.syvarix.database.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.database.model.chapter.Chapter
import com.syvarix.database.repositories.ChapterRepository
import com.syvarix.database.utils.AppConstants

class ChapterViewModel : ViewModel() {


    private var repository: ChapterRepository? = null
    private var mutableLiveData: MutableLiveData<Chapter?>? = null

    fun init() {
        // A repeat call keeps the LiveData from the first request and does not start another.
        if (mutableLiveData != null) {
            return
        }
        repository = ChapterRepository().getInstance()
        mutableLiveData = repository!!.getChapters(AppConstants.APP_ID)
    }

    val chapterRepository: LiveData<Chapter?>?
        get() = mutableLiveData

    val isLoading: LiveData<Boolean>
        get() = repository!!.isLoading
}
