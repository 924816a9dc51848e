/*
 * Log service contract: flush clears cached logs, while the suspend upload and report calls each
 * return a Result2 typed String or Any.
 */
package com.lanlatix.frame.log.manager

import app.common.base.Result2
import log.report.ReportLogEvent
import log.report.ReportLogRequest

interface LogService2 {

    /**
     * 清理log缓存
     */
    fun flush()

    /**
     * 上传原因，埋点类型上传
     */
    suspend fun uploadLog(reason: ReportLogEvent): Result2<String>

    suspend fun uploadFile(path: String, name: String): Result2<String>

    suspend fun reportLog(req: ReportLogRequest): Result2<Any>
}
