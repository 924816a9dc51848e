/*
 * Declares suspend HTTP calls for an invite activity: two GETs read the reward record list and
 * invite config, and a POST claims the reward, each wrapped in Result2 around a SocketResponse.
 */
package app.activity.invite

import http.GetRequest
import http.PostRequest
import app.common.base.Result2
import app.invite.reward.BigSupportInviteConfigRes
import app.invite.reward.RewardRecordData
import app.network.model.SocketResponse

interface BigRichInviteApi {

    @GetRequest("activity/bigRichInviteRecordList")
    suspend fun fetchInviteRecordList(): Result2<SocketResponse<List<RewardRecordData>>>

    @GetRequest("activity/bigRichInviteInfo")
    suspend fun fetchInviteInfo(): Result2<SocketResponse<BigSupportInviteConfigRes>>

    /**
     * Sends no caller parameters, and the response payload is typed Any.
     */
    @PostRequest("activity/takeBigRichInviteReward")
    suspend fun takeInviteReward(): Result2<SocketResponse<Any>>
}
