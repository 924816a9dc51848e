/*
 * Wraps a server log notification in a socket notify event and runs uploadLog for it in a
 * coroutine, ignoring the upload result.
 */
package com.lanlatix.frame.log.manager

import com.lanlatix.frame.log.data.NotifyLogType
import kotlinx.coroutines.launch
import log.report.ReportLogEvent
import log.report.ReportLogNotify

internal fun LogService.notifySocketLog(data: ReportLogNotify) {
    launch {
        val requestData = ReportLogEvent.NotifyEvent(NotifyLogType.SOCKET, data)
        uploadLog(requestData)
    }
}
