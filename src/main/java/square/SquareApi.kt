/*
 * Declares the suspend HTTP endpoints for party square activities under square_activity/. Reads
 * use GET with query parameters, and writes use POST with a request body. Each call returns
 * Result2 wrapping a SocketResponse, and the payload differs per call: Boolean for subscribe and
 * close, Any for create and update, and typed models for lists, views and config. Of these calls,
 * only getActivityList, createActivity and getConfigInfo are marked @AuthRequired.
 */
package square

import http.AuthRequired
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import party.activity.ClosePartyActivityReq
import party.activity.CreatePartyActivityReq
import party.activity.PartyActivityList
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivitySubscribe
import party.activity.SubscribePartyActivityReq
import party.activity.UpdatePartyActivityReq

/**
 * The preview list takes a num count, and viewRoomActivity looks up by room owner id rather than
 * activity id. Both return PartyActivityStatusInfo, whereas viewActivity returns
 * PartyActivitySubscribe.
 */
interface SquareApi {

    /**
     * 获取派对广场预览列表
     */
    @GetRequest("square_activity/preview_list")
    suspend fun getPreviewList(@QueryParam("num") num: Int): Result2<SocketResponse<List<PartyActivityStatusInfo>>>

    /**
     * 获取派对广场列表
     */
    @GetRequest("square_activity/list")
    @AuthRequired
    suspend fun getActivityList(): Result2<SocketResponse<PartyActivityList>>

    /**
     * 查看某个活动
     */
    @GetRequest("square_activity/view")
    suspend fun viewActivity(@QueryParam("activityId") activityId: Long): Result2<SocketResponse<PartyActivitySubscribe>>

    /**
     * 预约派对广场活动
     */
    @PostRequest("square_activity/subscribe")
    suspend fun subscribeActivity(@RequestBody req: SubscribePartyActivityReq): Result2<SocketResponse<Boolean>>

    /**
     * 关闭派对广场活动
     */
    @PostRequest("square_activity/close")
    suspend fun closeActivity(@RequestBody req: ClosePartyActivityReq): Result2<SocketResponse<Boolean>>

    /**
     * 查看某个房间某个活动
     */
    @GetRequest("square_activity/view_room_activity")
    suspend fun viewRoomActivity(@QueryParam("roomOwner") roomOwner: Long): Result2<SocketResponse<PartyActivityStatusInfo>>

    /**
     * 创建活动申请
     */
    @PostRequest("square_activity/create")
    @AuthRequired
    suspend fun createActivity(@RequestBody req: CreatePartyActivityReq): Result2<SocketResponse<Any>>

    /**
     * 修改活动申请
     */
    @PostRequest("square_activity/update")
    suspend fun updateActivity(@RequestBody req: UpdatePartyActivityReq): Result2<SocketResponse<Any>>

    /**
     * 获取配置信息
     */
    @GetRequest("square_activity/get_config_info")
    @AuthRequired
    suspend fun getConfigInfo(): Result2<SocketResponse<PartyActivityOfficialConfigRes>>
}
