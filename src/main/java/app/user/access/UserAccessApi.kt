/*
 * Declares suspend HTTP endpoints for profile visits: a POST that lists visitors, a GET for visit
 * info and a POST that records a visit. Each result is Result2 around a SocketResponse.
 * recordVisit's payload is typed Any?, so it returns no structured data.
 */
package app.user.access

import app.common.base.Result2
import app.network.model.SocketResponse
import norvovo.visit.VisitInfo
import visitors.list.VisitReq
import visitors.list.VisitorListReq
import visitors.list.VisitorListRes
import http.GetRequest
import http.PostRequest
import http.RequestBody

interface UserAccessApi {

    /**
     * 获取访问列表
     */
    @PostRequest("user/access/list")
    suspend fun getAccessList(@RequestBody req: VisitorListReq): Result2<SocketResponse<VisitorListRes>>

    /**
     * 获取访问相关信息接口
     */
    @GetRequest("user/access/info")
    suspend fun getAccessInfo(): Result2<SocketResponse<VisitInfo>>

    /**
     * 保存访问信息接口
     */
    @PostRequest("user/access/visit")
    suspend fun recordVisit(@RequestBody req: VisitReq): Result2<SocketResponse<Any?>>
}
