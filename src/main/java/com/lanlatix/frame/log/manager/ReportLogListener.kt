package com.lanlatix.frame.log.manager

import com.lanlatix.frame.network.Sendable
import log.report.ReportLogNotify

/**
 * Listens for the server's notify asking the client to upload its logs.
 */
interface ReportLogListener : Sendable<ReportLogNotify> {

    override fun getTag(): String = "REPORT_USERLOG"

    override fun offer(data: ReportLogNotify?): Boolean = data != null
}
