/*
 * Starts log reporting and uploading through the log manager. Each call returns a new LiveData
 * that receives the result once the coroutine in the view model scope finishes.
 */
package com.lanlatix.weparty.log.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.log.data.UploadLogType
import com.lanlatix.weparty.log.manager.logManager
import kotlinx.coroutines.launch
import result.RoomJoinResult

class LogViewModel : BaseViewModel() {

    fun reportLog(uid: Long): LiveData<RoomJoinResult<Any>> {
        return MutableLiveData2<RoomJoinResult<Any>>().also { liveData ->
            viewModelScope().launch {
                val result = logManager.reportLog(uid)
                // Each call has its own LiveData, so callers must observe the one returned to see
                // this result.
                liveData.emit(result)
            }
        }
    }

    fun uploadLog(type: UploadLogType): LiveData<RoomJoinResult<String>> {
        return MutableLiveData2<RoomJoinResult<String>>().also { liveData ->
            viewModelScope().launch {
                val result = logManager.uploadLog(type)
                liveData.emit(result)
            }
        }
    }
}
