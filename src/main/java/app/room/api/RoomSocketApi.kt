/*
 * Declares room actions sent over the socket, each addressed by a @Uri command name such as
 * JOINROOM instead of an HTTP path. Every method takes one request body, carries @AuthRequired and
 * returns a Result2 wrapped SocketResponse.
 */
package app.room.api

import app.common.base.Result2
import http.AuthRequired
import http.RequestBody
import app.network.model.SocketResponse
import app.room.model2.GetMicSeatsReq
import app.room.model2.JoinRoomRes
import app.room.model2.MicOperateReq
import app.room.model2.SendPublicMessageReq
import app.room.model2.SocketJoinRoomReq
import app.room.model2.SocketLevelRoomReq
import com.lanlatix.frame.network.socket.annotation.Uri
import room.notify.MicSeatsInfoRes

interface RoomSocketApi {

    @AuthRequired
    @Uri("TEXT_REQUEST")
    suspend fun sendText(@RequestBody req: SendPublicMessageReq): Result2<SocketResponse<Any>>

    /**
     * Pairs with leaveRoom; joinRoom is the one that returns a typed JoinRoomRes.
     */
    @AuthRequired
    @Uri("JOINROOM")
    suspend fun joinRoom(@RequestBody req: SocketJoinRoomReq): Result2<SocketResponse<JoinRoomRes>>

    /**
     * Returns MicSeatsInfoRes from room.notify, while requestMic returns Any.
     */
    @AuthRequired
    @Uri("MIC_GET_REQUEST")
    suspend fun getMicStatus(@RequestBody req: GetMicSeatsReq): Result2<SocketResponse<MicSeatsInfoRes>>


    @AuthRequired
    @Uri("LEAVEROOM")
    suspend fun leaveRoom(@RequestBody req: SocketLevelRoomReq): Result2<SocketResponse<Any>>

    @AuthRequired
    @Uri("MIC_REQUEST")
    suspend fun requestMic(@RequestBody req: MicOperateReq): Result2<SocketResponse<Any>>
}
