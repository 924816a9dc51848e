/*
 * Request values for joining a room, with an optional password.
 */
package app.room

data class JoinRoomReq(
    val roomId: Long,
    val from: String,
    val password: String?,
    val reconnectJoinRoom: Boolean // 是否是重连
)
