// Stand-in for the app's own server: entering and leaving a voice room over the websocket (the
// app's RoomSocketApi: JOINROOM, LEAVEROOM). Rooms and who sits in them live in ServerState.rooms
// (RoomListApi's VoiceRoom); every answer is worked out from them and the request.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object RoomApi {
    /** The app's ServerCode values for a join the room refuses. */
    const val ROOM_PASSWORD_VERIFY_FAILED = 702
    const val ROOM_NO_MORE_PASSWORD_CHANCE = 706
    const val ROOM_JOIN_NEED_PASSWORD = 707

    /** Wrong passwords a user may give a room before it refuses them outright. */
    const val MAX_PASSWORD_TRIES = 3

    /** RtcType.AGORA_RTC: the engine the rooms' voice channels run on. */
    private const val RTC_AGORA = 1
    /** RoomMicMode ids: the normal mode, eight seats. */
    private const val MIC_MODE_NORMAL = 0
    private const val MIC_LAYOUT_8 = 4

    private fun room(state: ServerState, data: JsonObject): VoiceRoom {
        val roomId = data.get("roomId")?.takeIf { !it.isJsonNull }?.asLong
            ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
        return synchronized(state.rooms) { state.rooms.rooms[roomId] } ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
    }

    /** The room's online figures as the app's RoomMemberOnlineInfo reads them. */
    private fun onlineInfo(r: VoiceRoom): JsonObject = jsonOf(
        "ownerInRoom" to if (r.ownerUid in r.members) 1 else 0,
        "onlineInfoVersion" to System.currentTimeMillis(),
        "onlinePersons" to r.members.size.toLong(),
    )

    val socketRoutes: Map<String, (SocketCall) -> JsonElement?> = linkedMapOf(
        // Enter a room: a locked room asks for its password (the owner walks in), wrong ones count
        // down to a refusal; the user then sits in this room and no other. The answer is the app's
        // JoinRoomRes.
        "JOINROOM" to { c ->
            val uid = c.account().uid
            val r = room(c.state, c.data)
            val given = c.data.get("password")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            synchronized(c.state.rooms) {
                if (r.password.isNotEmpty() && uid != r.ownerUid) {
                    val wrong = r.wrongPasswords[uid] ?: 0
                    if (wrong >= MAX_PASSWORD_TRIES) throw ApiError(ROOM_NO_MORE_PASSWORD_CHANCE, "no more password tries")
                    if (given.isEmpty()) throw ApiError(ROOM_JOIN_NEED_PASSWORD, "the room needs a password")
                    if (given != r.password) {
                        r.wrongPasswords[uid] = wrong + 1
                        val left = MAX_PASSWORD_TRIES - wrong - 1
                        throw ApiError(ROOM_PASSWORD_VERIFY_FAILED, "wrong password", jsonOf("roomId" to r.roomId, "passwordTryCount" to left))
                    }
                    r.wrongPasswords.remove(uid)
                }
                c.state.rooms.rooms.values.forEach { it.members.remove(uid) }
                r.members += uid
            }
            jsonOf(
                "roomId" to r.roomId, "uid" to uid, "token" to java.util.UUID.randomUUID().toString(),
                "onlineInfo" to onlineInfo(r), "passwordTryCount" to MAX_PASSWORD_TRIES, "reason" to null,
                "expire" to (c.data.get("expire")?.takeIf { !it.isJsonNull }?.asLong ?: 120L),
                "rtcType" to RTC_AGORA, "invisibleJoin" to false,
                "micModeInfo" to mapOf(
                    "mode" to jsonOf("roomId" to r.roomId, "micMode" to MIC_MODE_NORMAL),
                    "layout" to jsonOf("roomId" to r.roomId, "micMode" to MIC_LAYOUT_8),
                ),
                "roomMicInfo" to null, "micUserInfo" to null,
            )
        },
        // Leave a room: the user no longer sits in it.
        "LEAVEROOM" to { c ->
            val uid = c.account().uid
            val r = room(c.state, c.data)
            synchronized(c.state.rooms) { r.members.remove(uid) }
            null
        },
    )
}
