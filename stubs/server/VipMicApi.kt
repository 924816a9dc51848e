// Stand-in for the app's own server: a room's super mic (RoomHttpApi: config/getVipMicConfigInfo and
// config/updateVipMicConfigInfo, the room settings' super mic sheet; config/getVipMicConfig, the PK
// set-up page's super-mic team row). The calls name no room: each acts on the room the caller is in
// now. Each room keeps its setting (status 1 on / 0 off, type 1 super mic / 2 deluxe super mic, off
// until changed); only the room's owner and admins change it, and all three calls read it back.
package stubs.server

import java.util.WeakHashMap

/** The super-mic setting of every room: roomId -> (status, type). */
class VipMics {
    val settings = HashMap<Long, Pair<Int, Int>>()

    fun of(roomId: Long) = settings[roomId] ?: (0 to VipMicApi.SUPER_MIC)
}

object VipMicApi {
    /** UpdateVipMicConfigReq.type values. */
    const val SUPER_MIC = 1
    const val DELUXE_SUPER_MIC = 2

    private val states = WeakHashMap<ServerState, VipMics>()

    fun of(state: ServerState): VipMics = synchronized(states) { states.getOrPut(state) { VipMics() } }

    /** The room [uid] is in now. */
    private fun roomOf(state: ServerState, uid: Long): VoiceRoom = synchronized(state.rooms) {
        state.rooms.rooms.values.firstOrNull { uid in it.members }
    } ?: throw ApiError(Codes.NO_EXIST, "$uid is in no room")

    val routes: List<Route> = listOf(
        // -> GetVipMicConfigInfoRes {status, type, uid: the room's owner}.
        Route("config/getVipMicConfigInfo") { c ->
            val r = roomOf(c.state, c.account().uid)
            val mics = of(c.state)
            val (status, type) = synchronized(mics) { mics.of(r.roomId) }
            jsonOf("status" to status, "type" to type, "uid" to r.ownerUid)
        },
        // UpdateVipMicConfigReq {status 1/0, type 1/2}, from the room's owner or an admin.
        Route("config/updateVipMicConfigInfo") { c ->
            val uid = c.account().uid
            val status = c.p.int("status")?.takeIf { it == 0 || it == 1 } ?: throw ApiError(Codes.INVALID_PARAM, "status")
            val type = c.p.int("type")?.takeIf { it == SUPER_MIC || it == DELUXE_SUPER_MIC } ?: throw ApiError(Codes.INVALID_PARAM, "type")
            val r = roomOf(c.state, uid)
            if (synchronized(c.state.rooms) { !r.managedBy(uid) }) {
                throw ApiError(Codes.NO_PERMISSION, "$uid does not manage room ${r.roomId}")
            }
            val mics = of(c.state)
            synchronized(mics) { mics.settings[r.roomId] = status to type }
            null
        },
        // -> GetVipMicConfigRes {enabled}: the super mic of the caller's room is on.
        Route("config/getVipMicConfig") { c ->
            val r = roomOf(c.state, c.account().uid)
            val mics = of(c.state)
            jsonOf("enabled" to (synchronized(mics) { mics.of(r.roomId) }.first == 1))
        },
    )
}
