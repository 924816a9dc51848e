package com.lanlatix.weparty.videoselect.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext

internal class VideoSelectViewModel : BaseViewModel() {

    val videos = MutableLiveData<LocalVideoInfo>()

    fun loadVideos() {
        // Loading runs on the thread-pool dispatcher and is cancelled with the view model scope.
        viewModelScope.launch {
            withContext(Dispatcher.getThreadPoolDispatcher()) {
                // The videos, or why they could not be read, go to the activity through videos.
                videos.postValue(Utils.loadVideos())
            }
        }
    }
}
