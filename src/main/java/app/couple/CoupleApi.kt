/*
 * Declares the suspend HTTP calls for couple intimacy features: looking up, inviting, dissolving
 * and hanging intimacy relations, reporting on-mic time, and fetching CP rankings, rewards, Ferris
 * wheel data and config. Each method takes its path and verb from its annotation, with arguments
 * sent as query parameters or as a request body. Every result is wrapped twice, a Result2 around a
 * SocketResponse that holds the typed payload, so callers unwrap both layers. Calls that only
 * acknowledge an action declare Any? or Any as their payload.
 */
package app.couple

import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.couple.data.ReportIntimacyOnMicTimeReq
import com.lanlatix.weparty.module.couple.data.CommonActivityRewardInfo2
import com.lanlatix.weparty.module.couple.data.CoupleBaseUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleConfigInfo
import com.lanlatix.weparty.module.couple.data.CpFerrisWheel
import com.lanlatix.weparty.module.couple.data.CpRankingRewards
import com.lanlatix.weparty.module.couple.data.CpUserLevelReward
import com.lanlatix.weparty.module.couple.data.CpWeeklyRankBoard
import com.lanlatix.weparty.module.couple.data.GetIntimacyInfoRes

/**
 * The methods share no state, so they can be called in any order. Only getIntimacyInfo takes a
 * nullable query parameter (type).
 */
interface CoupleApi {
    /**
     * 通过uid获取亲密度信息
     */
    @GetRequest("user/getIntimacyInfo")
    suspend fun getIntimacyInfo(
        @QueryParam("uid") uid: Long,
        @QueryParam("type") type: Int?,
        @QueryParam("status") status: Int,
        @QueryParam("online") online: Int
    ): Result2<SocketResponse<GetIntimacyInfoRes>>


    /**
     * Sends the invitation fields in an InviteIntimacyReq body to the V2 invite path. The payload
     * is untyped and may be null, so success is read from the wrapping response.
     */
    @PostRequest("user/inviteIntimacyV2")
    suspend fun inviteIntimacy(
        @RequestBody req: InviteIntimacyReq
    ): Result2<SocketResponse<Any?>>


    /**
     * Ends an intimacy relation described by the DissolveIntimacyReq body. The payload is untyped
     * and nullable.
     */
    @PostRequest("user/dissolveIntimacy")
    suspend fun dissolveIntimacy(
        @RequestBody req: DissolveIntimacyReq
    ): Result2<SocketResponse<Any?>>

    /**
     * 获取cp摩天轮信息
     */
    @GetRequest("activity/getCpFerrisWheel")
    suspend fun getCpFerrisWheel(): Result2<SocketResponse<List<CpFerrisWheel>>>

    /**
     * cp榜单，周榜数据
     */
    @PostRequest("activity/getCpWeeklyRankBoard")
    suspend fun getCpWeeklyRankBoard(
        @RequestBody req: CpWeeklyRankBoardReq
    ): Result2<SocketResponse<CpWeeklyRankBoard>>

    /**
     * 开麦，上报时间
     */
    @PostRequest("user/reportIntimacyOnMicTime")
    suspend fun reportIntimacyOnMicTime(
        @RequestBody req: ReportIntimacyOnMicTimeReq
    ): Result2<SocketResponse<Any?>>

    /**
     * 情侣等级奖励
     */
    @GetRequest("activity/getCpUserLevelRewards")
    suspend fun getCpUserLevelRewards(): Result2<SocketResponse<List<CpUserLevelReward>>>


    /**
     * Posts a HangingIntimacyReq body and expects only an untyped, nullable acknowledgement.
     */
    @PostRequest("user/hangingIntimacy")
    suspend fun hangingIntimacy(
        @RequestBody req: HangingIntimacyReq
    ): Result2<SocketResponse<Any?>>

    /**
     * 获取多个uid的情侣关系
     */
    @GetRequest("user/getIntimacyInfoListByUid")
    suspend fun getIntimacyInfoListByUid(
        @QueryParam("uids") uids: List<Long>,
        @QueryParam("type") type: Int,
    ): Result2<SocketResponse<Map<Long, List<CoupleBaseUserInfo>>>>


    /**
     * 排行榜奖励
     */
    @GetRequest("activity/getCpRankingRewards")
    suspend fun getCpRankingRewards(): Result2<SocketResponse<List<CpRankingRewards>>>


    /**
     * 亲密度的相关配置
     */
    @GetRequest("config/getIntimacyConfigInfo")
    suspend fun getIntimacyConfigInfo(): Result2<SocketResponse<Map<Int, CoupleConfigInfo>>>


    /**
     * This POST call has no body or parameters, and unlike the other acknowledge-only calls its
     * payload type is non-null Any.
     */
    @PostRequest("user/unlockedFriendPosition")
    suspend fun unlockedFriendPosition(): Result2<SocketResponse<Any>>


    // 通用活动奖励信息
    @PostRequest("activity/getCommonActivityRewardInfo")
    suspend fun getCommonActivityRewardInfo(
        @RequestBody req: CommonActivityRewardInfoReq
    ): Result2<SocketResponse<CommonActivityRewardInfo2>>
}
