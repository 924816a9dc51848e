/*
 * Loads video files on the IO dispatcher inside viewModelScope and publishes the result to the
 * videos LiveData.
 */
package com.lanlatix.frame.videoselect.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoSelectViewModel : BaseViewModel(){

    val videos = MutableLiveData<List<VideoFile>?>()

    fun loadVideos() {
        viewModelScope.launch {
            withContext(Dispatcher.ioDispatcher()) {
               // postValue, not setValue, is needed because this runs off the main thread.
               videos.postValue( VideoUtils.loadVideos())
            }
        }

    }



}
