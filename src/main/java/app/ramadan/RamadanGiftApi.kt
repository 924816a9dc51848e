/*
 * Declares the suspend HTTP calls behind the Ramadan gift activity: sending a gift, reading a
 * user's info by uid, and adding one's own gift. Each result comes as a Result2 wrapped around a
 * SocketResponse.
 */
package app.ramadan

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.brironix.model.SetBriroNixReq
import app.brironix.model.SendBriroNixRes
import app.brironix.model.SendBriroNixReq

interface RamadanGiftApi {
    @PostRequest("activity/sendRamadanGift")
    suspend fun sendRamadanGift(@RequestBody request: SendBriroNixReq): Result2<SocketResponse<SendBriroNixRes>>

    /**
     * The inner info is nullable, so callers must handle a reply that carries no data.
     */
    @GetRequest("activity/getUserRamadanInfo")
    suspend fun getUserRamadanInfo(@QueryParam("uid") uid: Long): Result2<SocketResponse<UserBriroNixInfo?>>

    @PostRequest("activity/addMyRamadanGift")
    suspend fun addMyRamadanGift(@RequestBody request: SetBriroNixReq): Result2<SocketResponse<UserBriroNixInfo>>
}
