// Stand-in for the app's own server: the room's public chat over the websocket (the app's
// RoomSocketApi.sendText, TEXT_REQUEST). A member's message goes to every member of the room, the
// sender too, as the TEXT_BROADCAST notify (the app's Message2: its content stays the JSON text the
// app sent, and the sender's profile rides along as textUserInfo). Who is in which room comes from
// ServerState.rooms, as RoomApi's JOINROOM left it.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object RoomChatApi {

    val socketRoutes: Map<String, (SocketCall) -> JsonElement?> = linkedMapOf(
        // A public-chat message (the app's SendPublicMessageReq: type, roomId, ts, content): only a
        // member of the room may speak there, and an empty content is refused.
        "TEXT_REQUEST" to { c ->
            val uid = c.account().uid
            val roomId = c.data.get("roomId")?.takeIf { !it.isJsonNull }?.asLong
                ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val type = c.data.get("type")?.takeIf { !it.isJsonNull }?.asString
                ?: throw ApiError(Codes.INVALID_PARAM, "missing type")
            val content = c.data.get("content")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            if (content.isBlank()) throw ApiError(Codes.INVALID_PARAM, "empty content")
            val members = synchronized(c.state.rooms) {
                val r = c.state.rooms.rooms[roomId] ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
                if (uid !in r.members) throw ApiError(RoomApi.NOT_IN_ROOM, "not in room $roomId")
                r.members.toList()
            }
            val message: JsonObject = jsonOf(
                "type" to type, "roomId" to roomId, "sendUid" to uid, "content" to content,
                "ts" to (c.data.get("ts")?.takeIf { !it.isJsonNull }?.asLong ?: System.currentTimeMillis()),
                "textUserInfo" to jsonOf("userInfo" to c.state.userInfo(uid)),
            )
            members.forEach { c.state.notifier?.notify(it, "TEXT_BROADCAST", message) }
            null
        },
    )
}
