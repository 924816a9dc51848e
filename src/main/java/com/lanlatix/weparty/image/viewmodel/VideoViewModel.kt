/*
 * Starts a video download in viewModelScope and reports the resulting WeFile through a one-shot
 * LiveData made fresh for each call.
 */
package com.lanlatix.weparty.image.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import kotlinx.coroutines.launch

class VideoViewModel : BaseViewModel() {
    fun downloadVideo(url: String): SingleEventLiveData<WeFile> {
        val data = SingleEventLiveData<WeFile>()
        // If the ViewModel is cleared first, viewModelScope cancels this coroutine and the
        // LiveData never emits.
        viewModelScope.launch {
            downloadVideoFile(data, url)
        }
        // Returned at once, before the download finishes, so callers must observe it to receive
        // the file once it is posted.
        return data
    }

    /** Posts the downloaded (or already cached) video file; a failed download posts nothing. */
    private suspend fun downloadVideoFile(data: SingleEventLiveData<WeFile>, url: String) {
        val result = downloadManager.addDownloadResourceTaskSuspend(url)
        if (result is Result2.Success) {
            data.postValue(result.data)
        }
    }

}
