package app.gift.api

import http.AuthRequired
import http.RequestBody
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.network.socket.annotation.Uri
import roomrequest.JoinRoomRequest
import roomrequest.LeaveRoomRequest
import calldata.JoinCallRes

/**
 * Room API for joining and leaving rooms
 */
interface RoomGiftApi {
    /**
     * Exit room, return exit room interface information
     */
    @AuthRequired
    @Uri("LEAVEROOM")
    suspend fun leaveRoom(
        @RequestBody reqModel: LeaveRoomRequest
    ): Result2<SocketResponse<Any>>

    /**
     * Join room and return the room information
     */
    @AuthRequired
    @Uri("JOINROOM")
    suspend fun joinRoom(
        @RequestBody reqModel: JoinRoomRequest
    ): Result2<SocketResponse<JoinCallRes?>>
}
