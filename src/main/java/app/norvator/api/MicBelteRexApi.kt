/*
 * Declares suspend HTTP endpoints for the mic_charm MicBelteRex feature: a GET that reads a room's
 * info, and POSTs that start and close it. All three return a Result2 wrapping a SocketResponse of
 * MicBelteRexInfo.
 */
package app.norvator.api

import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.game.model.MicBelteRexInfo
import app.network.model.SocketResponse
import app.room.pk2.CloseMicBelteRexReq
import app.room.pk2.StartMicBelteRexReq

interface MicBelteRexApi {
    /**
     * roomId and statusOrResult go as query parameters, not in a body.
     */
    @GetRequest("mic_charm/getMicBelteRexInfo")
    suspend fun getMicBelteRexInfo(
        @QueryParam("roomId") roomId: Long,
        @QueryParam("statusOrResult") statusOrResult: Boolean
    ): Result2<SocketResponse<MicBelteRexInfo>>

    @PostRequest("mic_charm/startMicBelteRex")
    suspend fun startMicBelteRex(@RequestBody req: StartMicBelteRexReq): Result2<SocketResponse<MicBelteRexInfo>>

    @PostRequest("mic_charm/closeMicBelteRex")
    suspend fun closeMicBelteRex(@RequestBody req: CloseMicBelteRexReq): Result2<SocketResponse<MicBelteRexInfo>>
}
