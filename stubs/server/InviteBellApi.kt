// Stand-in for the app's own server: the new-room invite bell (RoomHttpApi: config/setNewRaldeRexSwitch,
// the room settings' "new room support plan" switch; activity/newRoom/getInviteInfo, the owner's bell
// countdown; activity/newRoom/confirmJoinRoom, an invitee who entered by a bell, which the room hears of as
// URI_NEW_ROOM_INVITE_CONFIRM). The switch is the room's config GLOBAL_INVITE_BELL in VoiceRoom.configs
// ("0" opened, "1" closed; absent is opened, as the app reads it), so config/getGlobalRoomConfig reads it
// back. The bell rings for a room while it is new (VoiceRoom.isNew: opened within a day) and its
// switch is open; the server's rounds that invite users (URI_NEW_ROOM_INVITE_SEND) are not run here. Rule
// chosen here: a round every [InviteBells.roundSeconds] (300 unless a test sets it), counted from the
// room's opening; an invitee is told to the room once.
package stubs.server

import java.util.WeakHashMap

/** The invite bells of one server: the rounds' length, and who confirmed entering each room by its bell. */
class InviteBells {
    var roundSeconds = 300L
    /** roomId -> the invitees who confirmed entering by the bell. */
    val confirmed = HashMap<Long, LinkedHashSet<Long>>()
}

object InviteBellApi {
    /** GlobalConfigType.GLOBAL_INVITE_BELL and its InviteBellStateEnum values. */
    const val CONFIG_INVITE_BELL = 33
    const val OPENED = "0"
    const val CLOSED = "1"

    private val states = WeakHashMap<ServerState, InviteBells>()

    fun of(state: ServerState): InviteBells = synchronized(states) { states.getOrPut(state) { InviteBells() } }

    /** The bell of [r] rings now: a new room with its switch open. */
    private fun ringing(state: ServerState, r: VoiceRoom, now: Long): Boolean = synchronized(state.rooms) {
        r.isNew(now) && r.configs[CONFIG_INVITE_BELL] != CLOSED
    }

    val routes: List<Route> = listOf(
        // RoomConfigMsgReq {roomId, configInfo {configType GLOBAL_INVITE_BELL, configValue "0"/"1"}}: the
        // room's owner opens or closes the bell.
        Route("config/setNewRaldeRexSwitch") { c ->
            val uid = c.account().uid
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val info = c.p.body.get("configInfo")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: throw ApiError(Codes.INVALID_PARAM, "missing configInfo")
            val type = info.get("configType")?.takeIf { !it.isJsonNull }?.asInt
            if (type != CONFIG_INVITE_BELL) throw ApiError(Codes.INVALID_PARAM, "configType $type is not the invite bell")
            val value = info.get("configValue")?.takeIf { !it.isJsonNull }?.asString
            if (value != OPENED && value != CLOSED) throw ApiError(Codes.INVALID_PARAM, "configValue $value")
            synchronized(c.state.rooms) {
                val r = c.state.rooms.rooms[roomId] ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
                if (r.ownerUid != uid) throw ApiError(Codes.NO_PERMISSION, "$uid does not own room $roomId")
                r.configs[CONFIG_INVITE_BELL] = value
            }
            null
        },
        // The caller's own room's bell (RoomInviteBellData): refreshTime, the seconds to its next round
        // (0 while it does not ring), and status, its switch (0 opened, 1 closed).
        Route("activity/newRoom/getInviteInfo") { c ->
            val uid = c.account().uid
            val r = synchronized(c.state.rooms) { c.state.rooms.rooms.values.lastOrNull { it.ownerUid == uid } }
                ?: throw ApiError(Codes.NO_EXIST, "$uid owns no room")
            val now = System.currentTimeMillis()
            val round = synchronized(of(c.state)) { of(c.state).roundSeconds }.coerceAtLeast(1L)
            val refresh = if (ringing(c.state, r, now)) round - ((now - r.createdAt) / 1000L) % round else 0L
            val closed = synchronized(c.state.rooms) { r.configs[CONFIG_INVITE_BELL] == CLOSED }
            jsonOf("roomId" to r.roomId, "refreshTime" to refresh, "status" to if (closed) 1 else 0)
        },
        // RoomConfirmJoinRequest {roomId}: a user who entered the room by its bell (in the room, not its
        // owner, while the bell rings); everyone in the room hears of him (InvitedUser).
        Route("activity/newRoom/confirmJoinRoom") { c ->
            val a = c.account()
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val (r, members) = synchronized(c.state.rooms) {
                val r = c.state.rooms.rooms[roomId] ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
                if (a.uid !in r.members) throw ApiError(RoomApi.NOT_IN_ROOM, "not in room $roomId")
                if (a.uid == r.ownerUid) throw ApiError(Codes.NO_PERMISSION, "the owner is not invited")
                r to r.members.toList()
            }
            if (!ringing(c.state, r, System.currentTimeMillis())) throw ApiError(Codes.NO_PERMISSION, "room $roomId has no bell ringing")
            val bells = of(c.state)
            val first = synchronized(bells) { bells.confirmed.getOrPut(roomId) { LinkedHashSet() }.add(a.uid) }
            if (first) {
                val profile = c.state.userInfo(a.uid)
                fun str(k: String) = profile?.get(k)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                val notify = jsonOf("uid" to a.uid, "nickName" to str("name"), "avatar" to str("url"))
                members.forEach { c.state.notifier?.notify(it, "URI_NEW_ROOM_INVITE_CONFIRM", notify) }
            }
            null
        },
    )
}
