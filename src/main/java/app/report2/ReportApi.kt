/*
 * Declares suspend HTTP calls for reporting users and for super-admin penalties; each posts to or
 * gets a relative path and returns a Result2 wrapping a SocketResponse.
 */
package app.report2

import app.common.base.Result2
import app.network.model.SocketResponse
import app.report.model.PenalizeRoomReq
import app.report.model.PenalizeUserReq
import app.report.model.SuperAdminPenalty
import http.GetRequest
import http.PostRequest
import http.RequestBody
import app.report3.UserReportInfo

interface ReportApi {

    //举报
    @PostRequest("user/reportUser")
    suspend fun reportUser(@RequestBody req: UserReportInfo): Result2<SocketResponse<Any>>

    //超管-----封禁举报
    @PostRequest("report/superAdminPenalizeUser")
    suspend fun penalizeUser(@RequestBody req: PenalizeUserReq): Result2<SocketResponse<Any>>

    /**
     * Sends a PenalizeRoomReq as the request body; it suspends, so it must be called from a
     * coroutine.
     */
    @PostRequest("report/superAdminPenalizeUser")
    suspend fun penalizeRoom(@RequestBody req: PenalizeRoomReq): Result2<SocketResponse<Any>>

    //超管-----封禁举报记录
    @GetRequest("report/getSuperAdminPenaltyRecords")
    suspend fun superAdminPenaltyRecords(): Result2<SocketResponse<SuperAdminPenalty>>

}
