package com.lanlatix.weparty.image.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import kotlinx.coroutines.launch

/**
 * Each call returns a new event holder, so an observer sees only the result of its own download
 * request.
 */
class VideoViewModel : BaseViewModel() {
    fun downloadVideo(url: String): SingleEventLiveData<WeFile> {
        val data = SingleEventLiveData<WeFile>()
        viewModelScope.launch {
            // Runs in viewModelScope, so the download is dropped if the view model is cleared
            // before it finishes.
            downloadVideoFile(data, url)
        }
        return data
    }

}
