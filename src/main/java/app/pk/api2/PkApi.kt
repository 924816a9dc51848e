/*
 * Declares suspend HTTP calls for PK operations, all under the superpk/ path. The accept, cancel,
 * invite, reject, setup and start actions are POSTs that send a request object as the body and get
 * back an untyped SocketResponse. The reads are GETs that pass query parameters and return PK
 * info, PK info lists or PK records. Every call returns its result wrapped in Result2.
 */
package app.pk.api2

import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.network.model.SocketResponse
import norvovo.request.AcceptPkReq
import norvovo.request.CancelPkReq
import norvovo.request.InviteOtherReq
import norvovo.request.RejectPkReq
import norvovo.request.SetupPkReq
import norvovo.request.StartPkReq
import norvovo.request.PkRecordRes
import com.lanlatix.weparty.norvovo.data.PKInfoData

interface PkApi {
    @PostRequest("superpk/acceptPk")
    suspend fun acceptPk(
        @RequestBody req: AcceptPkReq
    ): Result2<SocketResponse<Any>>

    /**
     * ownerId and gameId are nullable, while type is always sent.
     */
    @GetRequest("superpk/getPkInfo")
    suspend fun getPkInfo(
        @QueryParam("type") type: Int ,
        @QueryParam("ownerId") ownerId: String? ,
        @QueryParam("gameId") gameId: String? ,
    ): Result2<SocketResponse<PKInfoData>>

    /**
     * The Kotlin name invitePk maps to the inviteOther path.
     */
    @PostRequest("superpk/inviteOther")
    suspend fun invitePk(
        @RequestBody req: InviteOtherReq
    ): Result2<SocketResponse<Any>>

    /**
     * Records are paged by currentPage and pageSize, unlike getPkInfoList, which uses offset and
     * limit.
     */
    @GetRequest("superpk/getMyPkRecords")
    suspend fun getMyPkRecords(
        @QueryParam("type") type: Int,
        @QueryParam("currentPage") currentPage: Int,
        @QueryParam("pageSize") pageSize: Int,
    ): Result2<SocketResponse<PkRecordRes>>

    @PostRequest("superpk/startPk")
    suspend fun startPk(
        @RequestBody req: StartPkReq
    ): Result2<SocketResponse<Any>>

    @PostRequest("superpk/cancelPk")
    suspend fun cancelPk(
        @RequestBody req: CancelPkReq
    ): Result2<SocketResponse<Any>>

    @PostRequest("superpk/rejectPk")
    suspend fun rejectPk(
        @RequestBody req: RejectPkReq
    ): Result2<SocketResponse<Any>>

    /**
     * Pages by offset and limit and filters by type and status, returning a list of PKInfoData.
     */
    @GetRequest("superpk/getPkInfoList")
    suspend fun getPkInfoList(
        @QueryParam("type") type: Int,
        @QueryParam("status") status: Int,
        @QueryParam("offset") offset: Int,
        @QueryParam("limit") limit: Int,
    ): Result2<SocketResponse<List<PKInfoData>>>

    @PostRequest("superpk/setUpPk")
    suspend fun setUpPk(
        @RequestBody req: SetupPkReq
    ): Result2<SocketResponse<Any>>
}
