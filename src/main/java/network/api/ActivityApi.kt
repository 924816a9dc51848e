/*
 * Declares suspend endpoints for banner config, global room config and new-user on-mic reward
 * info. Each result is a Result2 wrapping a SocketResponse. The reward call is a GET that sends
 * its Int argument as the showRoomId query parameter.
 */
package network.api

import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.model.BannerConfigReq
import app.model.BannerConfigRes
import app.model.GlobalRoomConfigReq
import app.model.GlobalRoomConfigRes
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.operation.newusergift.data.NewUserGiftData

interface ActivityApi {

    /**
     * Both config calls send their request object as the POST body.
     */
    @PostRequest("config/getBannerConfig")
    suspend fun getBannerConfig(@RequestBody req: BannerConfigReq): Result2<SocketResponse<BannerConfigRes>>

    @PostRequest("config/getGlobalRoomConfig")
    suspend fun getGlobalRoomConfig(@RequestBody req: GlobalRoomConfigReq): Result2<SocketResponse<GlobalRoomConfigRes>>

    /** 首上麦奖励信息 */
    @GetRequest("activity/getNewUserOnMicRewardInfo")
    suspend fun getNewUserOnMicRewardInfo(@QueryParam("showRoomId")showRoom: Int): Result2<SocketResponse<NewUserGiftData>>
}
