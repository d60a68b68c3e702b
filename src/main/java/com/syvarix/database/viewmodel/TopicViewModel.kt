/*
 * Loads the Topic for the unit id that the caller stores in data before calling init, and exposes
 * that result. isLoading throws until init has run, because it reads repository with !!.
 */
package com.syvarix.database.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.database.model.chapter.unit.Topic
import com.syvarix.database.repositories.TopicRepository

class TopicViewModel : ViewModel() {


    val data = MutableLiveData<String>()
    private var repository: TopicRepository? = null
    private var mutableLiveData: MutableLiveData<Topic?>? = null

    fun init() {
        if (mutableLiveData != null) {
            return
        }
        repository = TopicRepository().getInstance()
        // With no id in data, mutableLiveData stays null and topicRepository returns null. A later
        // init call retries once an id is set.
        mutableLiveData = data.value?.let { repository!!.getTopics(it) }
    }

    val topicRepository: LiveData<Topic?>?
        get() = mutableLiveData

    val isLoading: LiveData<Boolean>
        get() = repository!!.isLoading
}
