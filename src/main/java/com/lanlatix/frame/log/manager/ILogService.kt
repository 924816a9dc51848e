package com.lanlatix.frame.log.manager

import app.common.base.Result2
import log.report.ReportLogEvent
import log.report.ReportLogRequest

/**
 * Uploads the app's logs to storage and reports them to the server.
 */
interface ILogService {

    /**
     * Starts handling the server's log-report notifies.
     */
    fun flush()

    suspend fun reportLog(request: ReportLogRequest): Result2<Any>

    /**
     * Zips the logs the reason asks for and uploads them; the result holds the uploaded object.
     */
    suspend fun uploadLog(reason: ReportLogEvent): Result2<String>

    suspend fun uploadLongString(fileName: String, str: String): Result2<String>
}
