/*
 * Declares the room features' HTTP endpoints as suspend functions, each bound to a relative path
 * by a GET or POST annotation. GET methods pass their arguments as named query parameters, while
 * POST methods send one request object as the body. Every call yields a Result2 around a
 * SocketResponse whose type argument is the payload model, or Any where no typed body is declared.
 * Only some methods carry @AuthRequired, so each endpoint opts into it separately rather than
 * inheriting it from the interface.
 */
package app.room.api

import app.chat.message.ChatOperateReq
import app.chat.message.ChatOperateRes
import app.chat.message.PictureCheckReq
import app.common.base.Result2
import http.AuthRequired
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.network.model.SocketResponse
import app.room.model2.AddRoomAdminReq
import app.room.model2.ChannelToken
import app.room.model2.CreateRoomReq
import app.room.model2.CreateRoomRes
import app.room.model2.DelRoomAdminReq
import app.room.model2.GetMyRoomInfoRes
import app.room.model2.GetRoomListRes
import app.room.model2.GetRoomsInfoReq
import app.room.model2.GetVipMicConfigInfoRes
import app.room.model2.GetVipMicConfigRes
import app.room.model2.GlobalRoomConfigInnerReq
import app.room.model2.HotListCpRoomReq
import app.room.model2.HotListCpRoomRes
import app.room.model2.KickOutRoomReq
import app.room.model2.KickOutRoomRes
import app.room.model2.RoomConfigMsgReq
import app.room.model2.RoomMembersRes
import app.room.model2.RoomUpdateReq
import app.room.model2.SetRoomConfigReq
import app.room.model2.UpdateVipMicConfigReq
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.data.RoomUserMicStatusReq
import room.notify.GetRoomsInfoRes
import room.notify.GlobalRoomConfigRes
import room.notify.RoomConfirmJoinRequest
import room.notify.RoomInviteBellData

/**
 * A pure interface with no bodies and no state, so each call depends only on its own arguments and
 * nothing here fixes an order between calls.
 */
interface RoomHttpApi {

    @AuthRequired
    @PostRequest("list/getHotListCpRoom")
    suspend fun getHotListCpRooms(@RequestBody req: HotListCpRoomReq): Result2<SocketResponse<HotListCpRoomRes>>

    @PostRequest("config/setUserRoomConfig")
    suspend fun setUserRoomConfig(@RequestBody req: SetRoomConfigReq): Result2<SocketResponse<Any>>

    /**
     * Both values go out as query parameters named roomId and seqid, and the result is the same
     * RoomMembersRes model that getRankboardMembers returns.
     */
    @GetRequest("room/room_members")
    @AuthRequired
    suspend fun getRoomMembers(
        @QueryParam("roomId") roomId: Long,
        @QueryParam("seqid") seqid: Long
    ): Result2<SocketResponse<RoomMembersRes>>

    /**
     * Takes PictureCheckReq from the chat message package rather than a room model, and returns no
     * typed payload.
     */
    @PostRequest("config/checkPicture")
    suspend fun checkPicture(@RequestBody req: PictureCheckReq): Result2<SocketResponse<Any>>

    /**
     * 上报麦位用户状态
     */
    @PostRequest("mic/reportUserMicStatus")
    suspend fun reportUserMicStatus(@RequestBody req: RoomUserMicStatusReq): Result2<SocketResponse<Any>>

    @GetRequest("rankboard/room_members")
    suspend fun getRankboardMembers(
        @QueryParam("roomId") roomId: Long,
        @QueryParam("seqid") seqid: Long
    ): Result2<SocketResponse<RoomMembersRes>>

    @AuthRequired
    @PostRequest("room/create")
    suspend fun createRoom(@RequestBody req: CreateRoomReq): Result2<SocketResponse<CreateRoomRes>>

    @PostRequest("room/kick")
    suspend fun kickUser(@RequestBody req: KickOutRoomReq): Result2<SocketResponse<KickOutRoomRes>>

    /**
     * Uses POST with a GlobalRoomConfigInnerReq body rather than GET, and its reply model
     * GlobalRoomConfigRes comes from room.notify, not room.model2.
     */
    @PostRequest("config/getGlobalRoomConfig")
    suspend fun getGlobalRoomConfig(@RequestBody req: GlobalRoomConfigInnerReq): Result2<SocketResponse<GlobalRoomConfigRes>>

    /**
     * 麦位模式选择
     */
    @PostRequest("mic/setRoomMicMode")
    suspend fun setRoomMicMode(@RequestBody req: RoomMicModeInfo): Result2<SocketResponse<Any>>

    /**
     * 获取 RTC token
     */
    @GetRequest("room/rtc_token")
    suspend fun getRtcToken(
        @QueryParam("roomId") roomId: String,
        @QueryParam("rtcType") rtcType: Int
    ): Result2<SocketResponse<ChannelToken>>

    /**
     * VIP麦位配置
     */
    @GetRequest("config/getVipMicConfig")
    suspend fun getVipMicConfig(): Result2<SocketResponse<GetVipMicConfigRes>>

    /**
     * 获取房间基础信息
     */
    @AuthRequired
    @PostRequest("room/info")
    suspend fun getRoomInfo(@RequestBody req: GetRoomsInfoReq): Result2<SocketResponse<GetRoomsInfoRes>>

    /**
     * 常用语请求
     */
    @PostRequest("room/text_op")
    suspend fun sendRoomTextOp(@RequestBody req: ChatOperateReq): Result2<SocketResponse<ChatOperateRes>>

    /**
     * 获取房间邀请信息
     */
    @GetRequest("activity/newRoom/getInviteInfo")
    suspend fun getInviteInfo(): Result2<SocketResponse<RoomInviteBellData>>

    /**
     * 设置新房间支持开关
     */
    @PostRequest("config/setNewRaldeRexSwitch")
    suspend fun setNewRaldeRexSwitch(@RequestBody req: RoomConfigMsgReq): Result2<SocketResponse<Any>>

    /**
     * 确认进入房间
     */
    @PostRequest("activity/newRoom/confirmJoinRoom")
    suspend fun confirmJoinRoom(@RequestBody req: RoomConfirmJoinRequest): Result2<SocketResponse<Any>>

    /**
     * 获取我的房间信息
     */
    @GetRequest("room/myroom")
    @AuthRequired
    suspend fun getMyRoom(@QueryParam("seqid") seqid: Long): Result2<SocketResponse<GetMyRoomInfoRes>>

    /**
     * 获取VIP身份麦位信息
     */
    @GetRequest("config/getVipMicConfigInfo")
    @AuthRequired
    suspend fun getVipMicConfigInfo(): Result2<SocketResponse<GetVipMicConfigInfoRes>>

    /**
     * 更改房间欢迎语
     */
    @PostRequest("config/setRoomWelcomeTextConfig")
    suspend fun setRoomWelcomeText(@RequestBody req: RoomConfigMsgReq): Result2<SocketResponse<Any>>

    /**
     * 添加房管
     */
    @PostRequest("room/addRoomAdmin")
    suspend fun addRoomAdmin(@RequestBody req: AddRoomAdminReq): Result2<SocketResponse<Any>>

    /**
     * 删除房管
     */
    @PostRequest("room/delRoomAdmin")
    suspend fun delRoomAdmin(@RequestBody req: DelRoomAdminReq): Result2<SocketResponse<Any>>

    /**
     * 获取房间列表
     */
    @GetRequest("list/get")
    @AuthRequired
    suspend fun getRoomList(
        @QueryParam("listType") listType: Int,
        @QueryParam("offset") offset: Int,
        @QueryParam("limit") limit: Int,
        @QueryParam("country") country: String? = null,
        @QueryParam("needUserInfo") needUserInfo: Boolean = false,
        @QueryParam("myFamilyId") myFamilyId: Long? = null,
        @QueryParam("showFriendshipRoom") showFriendshipRoom: Boolean = false,
        @QueryParam("seqid") seqid: Long = 0,
    ): Result2<SocketResponse<GetRoomListRes>>

    /**
     * 编辑房间信息
     */
    @PostRequest("room/update")
    suspend fun updateRoom(@RequestBody req: RoomUpdateReq): Result2<SocketResponse<Any>>

    /**
     * 修改VIP麦位设置
     */
    @PostRequest("config/updateVipMicConfigInfo")
    suspend fun updateVipMicConfigInfo(@RequestBody req: UpdateVipMicConfigReq): Result2<SocketResponse<Any>>


}
