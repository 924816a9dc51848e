package app.rocket.api

import http.GetRequest
import http.QueryParam
import app.common.base.Result2
import app.network.model.SocketResponse
import app.rocket.RocketRankUserInfo
import app.rocket.RocketUserRewardInfo
import app.rocket2.RocketInfo
import rocket.RocketRewardRecordRes

/**
 * 火箭活动的API
 */
interface RocketActivityApi {

    /**
     * 获取房间内的火箭信息
     * @param roomId 房间码
     * @param showRewardInfo 是否需要展示奖励的信息
     */
    @GetRequest("activity/getRoomRocketInfo")
    suspend fun getRoomRocketInfo(
        @QueryParam("roomid") roomId: Long,
        @QueryParam("showRewardInfo") showRewardInfo: Int
    ) : Result2<SocketResponse<RocketInfo>>

    /**
     * 获取房间内的奖励信息
     * @param roundNum 历史次数
     * @param level 火箭的阶段
     * @return 火箭中奖的名单
     */
    @GetRequest("activity/getRoomRocketRewardInfoByLevel")
    suspend fun getRoomRocketRewardInfoByLevel(
        @QueryParam("roomid") roomId: Long,
        @QueryParam("roundNum") roundNum: Int,
        @QueryParam("level") level: Int
    ) : Result2<SocketResponse<RocketUserRewardInfo>>

    /**
     * 获取房间内的土豪榜
     */
    @GetRequest("activity/getRoomRocketTopUser")
    suspend fun getRoomRocketTopUser(
        @QueryParam("roomid") roomId: Long,
        @QueryParam("roundNum") roundNum: Int,
        @QueryParam("level") level: Int
    ) : Result2<SocketResponse<List<RocketRankUserInfo>>>

    /**
     * 获取火箭历史奖励
     * @param currentPage 页码
     * @param size 至多返回条数
     */
    @GetRequest("activity/getRoomRocketRewardInfo")
    suspend fun getRoomRocketRewardInfo(
        @QueryParam("currentPage") currentPage: Int,
        @QueryParam("size") size: Int
    ) : Result2<SocketResponse<RocketRewardRecordRes>>
}
