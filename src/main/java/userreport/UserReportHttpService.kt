package userreport

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.userprotect.data.ReportConfigData
import com.lanlatix.weparty.module.userprotect.data.ReportUserReq
import http.GetRequest
import http.PostRequest
import http.RequestBody

/**
 * The report sheet's calls: the reasons, scenes and help quota to offer, and a report on a user or
 * a room (ReportUserReq carries one of reportedUid and reportedRoomId).
 */
interface UserReportHttpService {

    @GetRequest("report/getReportConfig")
    suspend fun getReportConfig(): Result2<SocketResponse<ReportConfigData>>

    @PostRequest("user/reportUser")
    suspend fun reportUser(@RequestBody req: ReportUserReq): Result2<SocketResponse<Any>>
}
