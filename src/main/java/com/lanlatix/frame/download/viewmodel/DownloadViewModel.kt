package com.lanlatix.frame.download.viewmodel

import com.lanlatix.frame.download.task.DefaultDownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.task.TaskResType
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import kotlinx.coroutines.launch

class DownloadViewModel : BaseViewModel() {
    /**
     * Returns the live data at once, before the download runs; the file is posted to it later from
     * a coroutine tied to this view model, so the call cancels when the view model is cleared.
     */
    fun downloadResource(
        url: String,
        priority: TaskPriority = TaskPriority.NORMAL,
        resType: TaskResType = DefaultDownloadResType(0)
    ): SingleEventLiveData<WeFile> {
        val responseData = SingleEventLiveData<WeFile>()
        viewModelScope.launch {
            downloadResourceAction(responseData, url, priority, resType)
        }
        return responseData
    }
}
