/*
 * Declares two suspend endpoints for daily sign-in: a POST that signs the user in and a GET that
 * fetches the rewards.
 */
package api.user

import http.GetRequest
import http.PostRequest
import app.common.base.Result2 as ApiResult
import app.network.model.SocketResponse
import app.signin2.DailySignInRewardsRes

interface UserApi {

    /**
     * The Boolean comes back wrapped twice, first in SocketResponse and then in ApiResult.
     */
    @PostRequest("user/signIn")
    suspend fun signIn(): ApiResult<SocketResponse<Boolean>>


    @GetRequest("user/getDailySignInRewards")
    suspend fun getDailySignInRewards(): ApiResult<SocketResponse<DailySignInRewardsRes>>
}
