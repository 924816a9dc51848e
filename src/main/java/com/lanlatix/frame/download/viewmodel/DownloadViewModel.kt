/*
 * Starts a resource download in the view model's coroutine scope and returns a live-data object at
 * once. The download manager's suspend call runs inside that coroutine, and a successful result's
 * file is posted to the returned object.
 */
package com.lanlatix.frame.download.viewmodel

import com.lanlatix.frame.download.task.DefaultDownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.task.DownloadResType as TaskResType
import com.lanlatix.frame.download.manager.downloadManager
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import kotlinx.coroutines.launch

class DownloadViewModel : BaseViewModel() {
    fun downloadResource(
        url: String,
        priority: TaskPriority = TaskPriority.NORMAL,
        resType: TaskResType = DefaultDownloadResType()
    ): SingleEventLiveData<WeFile> {
        val responseData = SingleEventLiveData<WeFile>()
        // viewModelScope ties the download coroutine to this view model, so clearing the view
        // model cancels a download still in progress.
        viewModelScope.launch {
            downloadResourceAction(responseData, url, priority, resType)
        }
        // Returned before the download finishes, so callers must observe it to receive the file.
        return responseData
    }

    /**
     * Posts the downloaded file; a failed download posts nothing.
     */
    private suspend fun downloadResourceAction(
        responseData: SingleEventLiveData<WeFile>,
        url: String,
        priority: TaskPriority,
        resType: TaskResType
    ) {
        val result = downloadManager.addDownloadResourceTaskSuspend(url, priority, resType)
        if (result is Result2.Success) {
            // postValue hands the file to observers through the main thread, and it can be called
            // from any thread.
            responseData.postValue(result.data)
        }
    }
}
