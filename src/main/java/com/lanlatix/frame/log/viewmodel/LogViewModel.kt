/*
 * Exposes log upload and report calls to the UI: each method creates a fresh SingleEventLiveData,
 * returns it at once and fills it from a viewModelScope coroutine after the suspend service call
 * finishes.
 */
package com.lanlatix.frame.log.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.log.manager.ILogService
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import app.common.base.Result2
import kotlinx.coroutines.launch
import log.report.ReportLogEvent
import log.report.ReportLogRequest

class LogViewModel(val logService: ILogService) : BaseViewModel() {

    fun uploadLog(reason: ReportLogEvent.UserEvent): SingleEventLiveData<Result2<String>> {
        val live = SingleEventLiveData<Result2<String>>()
        // The coroutine is cancelled along with viewModelScope when the ViewModel is cleared, and
        // then the returned live data receives no value.
        viewModelScope.launch {
            live.bindLiveValue(this@LogViewModel, logService.uploadLog(reason))
        }
        return live
    }

    fun reportLog(req: ReportLogRequest): SingleEventLiveData<Result2<Any>> {
        val live = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            live.bindLiveValue(this@LogViewModel, logService.reportLog(req))
        }
        return live
    }

}
