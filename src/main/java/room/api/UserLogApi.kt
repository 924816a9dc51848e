/*
 * Suspending POST to config/reportUserLog that sends a ReportLogRequest body; the reply comes back
 * wrapped in Result2.
 */
package room.api

import http.PostRequest
import http.RequestBody
import app.common.base.Result2
import app.network.model.SocketResponse
import log.report.ReportLogRequest

interface UserLogApi {

    @PostRequest("config/reportUserLog")
    suspend fun reportUserLog(@RequestBody request: ReportLogRequest): Result2<SocketResponse<Any>>
}
