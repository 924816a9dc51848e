/*
 * Handles REPORT_USERLOG notifications by launching a coroutine on logService that calls
 * reportLogNotify with the service and data, so onNotify returns without waiting.
 */
package com.lanlatix.frame.log.manager

import com.lanlatix.frame.network.Sendable
import kotlinx.coroutines.launch
import log.report.ReportLogNotify

class ReportLogNotifier constructor(val logService: LogService) : Sendable<ReportLogNotify> {

    override val tag: String get() = "REPORT_USERLOG"

    override fun onNotify(data: ReportLogNotify) {
        logService.launch {
            reportLogNotify(logService, data)
        }
    }

    override fun offer(data: ReportLogNotify) = data != null
}
