/*
 * Declares suspend HTTP endpoints for medals: listing a user's medals, saving equipped positions
 * and fetching a list of common messages. Each result comes back wrapped in Result2 around a
 * SocketResponse.
 */
package app.medal.api

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.medal.data.MedalData
import medal.data.HistoryMedalRes
import medal.data.UpdateMyEquippedPosition
import http.AuthRequired
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody

interface MedalApi {
    @GetRequest("config/getUserMedals")
    @AuthRequired
    suspend fun getUserMedals(
        @QueryParam("status") status: Int? = null,
        @QueryParam("uid") uid: Long? = null,
        @QueryParam("exp") exp: Int? = null
    ): Result2<SocketResponse<List<MedalData>>>


    @PostRequest("config/updateUserMedal")
    suspend fun updateUserMedal(
        @RequestBody request: UpdateMyEquippedPosition
    ): Result2<SocketResponse<Unit>>

    /**
     * messageType and status are fixed in the path, so callers cannot change them.
     */
    @GetRequest("im/commonMessage/getList?messageType=2&status=0")
    suspend fun getCommonMessageList(): Result2<SocketResponse<HistoryMedalRes>>

}
