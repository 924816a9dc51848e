package app.roombox.api

import app.common.base.Result2 as Result
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import game.BrileLioHistoryData
import game.BrileLioInviteRequest
import game.BrileLioInviteResponseRequest
import game.OpenBoxData
import http.RequestBody as Body
import http.GetRequest as GetReq
import http.PathParam as Path
import http.PostRequest as PostReq
import http.QueryParam as Query

/**
 * 频道宝箱API
 */
interface RoomBoxApi {

    /**
     * 获取当前房间宝箱相关信息
     *
     * @param roomId 房间ID
     * @param showRewards 是否获取奖励数据
     * @param scene 场景标识
     *
     * @return 房间宝箱信息
     */
    @GetReq("activity/room_box/getRoomBoxInfoByRoomId")
    suspend fun getRoomBoxInfoByRoomId(
        @Query("roomId") roomId: Long,
        @Query("showRewards") showRewards: Boolean,
        @Query("scene") scene: Int? = null
    ): Result<SocketResponse<BrileLioData>>

    /**
     * 获取我的宝箱信息
     */
    @GetReq("activity/room_box/getMyGuardBoxInfo")
    suspend fun getMyGuardBoxInfo(): Result<SocketResponse<BrileLioData>>

    /**
     * 获取用户宝箱历史
     *
     * @param currentPage 当前页
     * @param pageSize 每页大小
     *
     * @return 宝箱记录数据
     */
    @GetReq("activity/room_box/getUserRoomBoxRecords")
    suspend fun getUserRoomBoxRecords(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Result<SocketResponse<BrileLioHistoryData>>

    /**
     * 邀请好友
     *
     * @param request 邀请请求
     */
    @PostReq("activity/room_box/inviteFriend")
    suspend fun inviteFriend(@Body request: BrileLioInviteRequest): Result<SocketResponse<Any?>>

    /**
     * 获取当日宝箱信息
     *
     * @param showRewards 是否获取奖励数据
     */
    @GetReq("activity/room_box/getTodayRoomBoxInfo")
    suspend fun getTodayRoomBoxInfo(@Query("showRewards") showRewards: Boolean): Result<SocketResponse<BrileLioData>>

    /**
     * 开宝箱
     *
     * @param boxId 宝箱ID
     *
     * @return 开宝箱结果
     */
    @PostReq("activity/room_box/openReward/{boxId}")
    suspend fun openReward(@Path("boxId") boxId: Long): Result<SocketResponse<OpenBoxData>>

    /**
     * 邀请响应
     *
     * @param request 邀请响应请求
     */
    @PostReq("activity/room_box/confirmInvite")
    suspend fun confirmInvite(@Body request: BrileLioInviteResponseRequest): Result<SocketResponse<Any?>>
}
