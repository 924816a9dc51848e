// Stand-in for the app's own server: a room's owner and admins managing who is in it and its seats.
// room/kick (the app's KickOutRoomReq: roomId, kickUid; answers KickOutRoomRes: kickUserVipLevel):
// the member leaves the room and any seat, the room hears the seats (MIC_PUSH) when one was freed, and
// the kicked user gets ROOM_KICK_OUT_NOTIFY (the app's KickOutRoomNotify: roomId, kickUid, kickReason).
// mic/setRoomMicMode (RoomMicModeInfo: roomId, micMode) with a layout id (RoomMicMode: 4 eight guest
// seats, 3 twelve): the room's seats become that layout for every member (MIC_PUSH; RoomApi's seat
// answers carry the layout, [layoutOf]); users on seats the new layout lacks are moved off and get
// MICUSER_KICK_NOTIFY (MicSeatKickNotify: roomId, kickedUid, kickedMicSeat, kickReason 2). The seat
// operations RoomApi's MIC_REQUEST hands on ([seatOp], MicOperate): 7 listen (the seat is freed; a
// user moved off by someone else gets MICUSER_KICK_NOTIFY, kickReason 1), 8 invite (the invitee gets
// USER_MIC_INVITED_NOTIFY, MicSeatInviteNotify), 9 accept the invite (seated on the invited seat), 10
// reject it (not seated). Plain rules chosen: the owner and the room's admins kick, move others off,
// invite and change the layout; nobody kicks or moves the owner, and an admin not another admin; a
// kick says reason 1 (by the owner or an admin); an invite is to a free, unlocked seat, for a member
// on no seat, and waits until answered, replaced by another to the same user, or its seat goes; a
// mode id (0 normal, 101 club) is not served by mic/setRoomMicMode.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

object RoomManageApi {
    /** RoomMicMode layout ids: twelve guest seats, eight. */
    const val LAYOUT_12 = 3
    const val LAYOUT_8 = 4
    /** The seats (MicIndex values MIC_9..MIC_12; 9 is the super seat) only the twelve-seat layout has. */
    val TWELVE_ONLY = 10..13

    /** MicOperate values served here. */
    private const val MIC_LISTEN = 7
    private const val MIC_INVITE = 8
    private const val MIC_ACCEPT_INVITE = 9
    private const val MIC_REJECT_INVITE = 10

    /** MicKickReason: moved off by the owner or an admin, by a layout change. */
    private const val MIC_KICK_BY_OWNER = 1
    private const val MIC_KICK_BY_SCALE = 2
    /** The reason a room/kick gives the kicked user (not RoomKickOutReason's lock-room kick, 3). */
    const val ROOM_KICK_BY_MANAGER = 1L
    /** SeatInviteNotifyType.INVITE. */
    private const val NOTIFY_INVITE = 1

    /** One server's room layouts (room id -> layout id; a room not here has eight seats) and open seat invites. */
    class State {
        val layouts = HashMap<Long, Int>()
        /** room id -> (invited uid -> the seat they are invited to). */
        val invites = HashMap<Long, HashMap<Long, Int>>()
    }

    private val all = WeakHashMap<ServerState, State>()

    fun of(state: ServerState): State = synchronized(all) { all.getOrPut(state) { State() } }

    /** The room's layout id, as the app's seat answers carry it ("layout" of micModeInfo). */
    fun layoutOf(state: ServerState, roomId: Long): Int = of(state).let { s -> synchronized(s) { s.layouts[roomId] ?: LAYOUT_8 } }

    /** [by] may act on [target] in [r]: the owner or an admin, never on the owner, and an admin not on another admin. */
    private fun checkManages(state: ServerState, r: VoiceRoom, by: Long, target: Long) {
        synchronized(state.rooms) {
            if (!r.managedBy(by)) throw ApiError(Codes.NO_PERMISSION, "only the owner and admins manage room ${r.roomId}")
            if (target == r.ownerUid || (by != r.ownerUid && target in r.admins)) throw ApiError(Codes.NO_PERMISSION, "$by may not act on $target")
        }
    }

    private fun room(state: ServerState, roomId: Long?): VoiceRoom {
        val id = roomId ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
        return synchronized(state.rooms) { state.rooms.rooms[id] } ?: throw ApiError(Codes.NO_EXIST, "no room $id")
    }

    /** Every member of [r] hears its seats as they now are. */
    private fun pushSeats(state: ServerState, r: VoiceRoom) {
        val push = jsonOf("roomId" to r.roomId, "micInfo" to RoomApi.micSeatsInfo(state, r), "micUserInfo" to null)
        synchronized(state.rooms) { r.members.toList() }.forEach { state.notifier?.notify(it, "MIC_PUSH", push) }
    }

    private fun micKickNotify(state: ServerState, roomId: Long, uid: Long, index: Int, reason: Int) {
        state.notifier?.notify(uid, "MICUSER_KICK_NOTIFY",
            jsonOf("roomId" to roomId, "kickedUid" to uid, "kickedMicSeat" to index, "kickReason" to reason))
    }

    /** The room's mode and layout, as the app's micModeInfo maps read them (RoomApi's seat answers, the invite notify). */
    fun micModeInfo(state: ServerState, r: VoiceRoom): JsonObject = jsonOf(
        "mode" to jsonOf("roomId" to r.roomId, "micMode" to r.micMode),
        "layout" to jsonOf("roomId" to r.roomId, "micMode" to layoutOf(state, r.roomId)),
    )

    val routes: List<Route> = listOf(
        Route("room/kick") { c ->
            val uid = c.account().uid
            val r = room(c.state, c.p.long("roomId"))
            val kicked = c.p.long("kickUid") ?: throw ApiError(Codes.INVALID_PARAM, "missing kickUid")
            checkManages(c.state, r, uid, kicked)
            synchronized(c.state.rooms) {
                if (!r.members.remove(kicked)) throw ApiError(RoomApi.NOT_IN_ROOM, "$kicked not in room ${r.roomId}")
            }
            of(c.state).let { s -> synchronized(s) { s.invites[r.roomId]?.remove(kicked) } }
            val mic = c.state.micSeats.of(r.roomId)
            val freed = synchronized(mic) {
                val seats = mic.seats.values.filter { it.uid == kicked }
                seats.forEach { it.uid = 0L; it.since = 0L }
                if (seats.isNotEmpty()) mic.version++
                seats.isNotEmpty()
            }
            if (freed) pushSeats(c.state, r)
            c.state.notifier?.notify(kicked, "ROOM_KICK_OUT_NOTIFY",
                jsonOf("roomId" to r.roomId, "kickUid" to kicked, "kickReason" to ROOM_KICK_BY_MANAGER))
            val vip = c.state.userInfo(kicked)?.get("vipLevel")?.takeIf { !it.isJsonNull }?.asInt ?: 0
            jsonOf("kickUserVipLevel" to vip)
        },
        Route("mic/setRoomMicMode") { c ->
            val uid = c.account().uid
            val r = room(c.state, c.p.long("roomId"))
            val layout = c.p.int("micMode") ?: throw ApiError(Codes.INVALID_PARAM, "missing micMode")
            if (layout != LAYOUT_8 && layout != LAYOUT_12) {
                c.state.unserved("mic/setRoomMicMode micMode $layout")
                throw ApiError(Codes.INVALID_PARAM, "mic mode $layout not served")
            }
            if (synchronized(c.state.rooms) { !r.managedBy(uid) }) {
                throw ApiError(Codes.NO_PERMISSION, "only the owner and admins change the seats")
            }
            val mic = c.state.micSeats.of(r.roomId)
            val moved = ArrayList<Pair<Int, Long>>()
            val s = of(c.state)
            synchronized(mic) {
                synchronized(s) {
                    s.layouts[r.roomId] = layout
                    if (layout == LAYOUT_8) s.invites[r.roomId]?.values?.removeAll { it in TWELVE_ONLY }
                }
                if (layout == LAYOUT_12) {
                    TWELVE_ONLY.forEach { mic.seats.getOrPut(it) { MicSeat() } }
                } else {
                    TWELVE_ONLY.forEach { i -> mic.seats.remove(i)?.takeIf { it.uid != 0L }?.let { moved += i to it.uid } }
                }
                mic.version++
            }
            moved.forEach { (index, who) -> micKickNotify(c.state, r.roomId, who, index, MIC_KICK_BY_SCALE) }
            pushSeats(c.state, r)
            null
        },
    )

    /**
     * The seat operations above MicOperate.MIC_UN_MUTE, run by RoomApi's MIC_REQUEST while it holds
     * [mic] (it then counts the change and pushes the seats): [uid] asks [op] on [seat] ([index]) for
     * [target] (0: the caller).
     */
    fun seatOp(c: SocketCall, r: VoiceRoom, mic: RoomMic, seat: MicSeat, op: Int, index: Int, target: Long, members: List<Long>) {
        val uid = c.account().uid
        val who = if (target != 0L) target else uid
        val s = of(c.state)
        when (op) {
            MIC_LISTEN -> {
                if (who != uid) checkManages(c.state, r, uid, who)
                if (seat.uid != who) throw ApiError(Codes.NO_EXIST, "$who is not on seat $index")
                seat.uid = 0L
                seat.since = 0L
                if (who != uid) micKickNotify(c.state, r.roomId, who, index, MIC_KICK_BY_OWNER)
            }
            MIC_INVITE -> {
                checkManages(c.state, r, uid, who)
                if (who !in members) throw ApiError(Codes.NO_EXIST, "$who not in room ${r.roomId}")
                if (mic.seats.values.any { it.uid == who }) throw ApiError(Codes.INVALID_PARAM, "$who is on a seat")
                if (seat.uid != 0L) throw ApiError(RoomApi.MIC_SEAT_TAKEN, "seat $index is taken")
                if (seat.status == MicSeats.LOCK) throw ApiError(RoomApi.MIC_SEAT_LOCKED, "seat $index is locked")
                synchronized(s) { s.invites.getOrPut(r.roomId) { HashMap() }[who] = index }
                c.state.notifier?.notify(who, "USER_MIC_INVITED_NOTIFY", jsonOf(
                    "roomId" to r.roomId, "invitedUid" to who, "invitedUids" to listOf(who), "micSeat" to index,
                    "notifyType" to NOTIFY_INVITE, "inviter" to uid, "upMicRightNow" to false,
                    "roomMicMode" to r.micMode, "micModeInfo" to micModeInfo(c.state, r),
                ))
            }
            MIC_ACCEPT_INVITE, MIC_REJECT_INVITE -> {
                val invited = synchronized(s) { s.invites[r.roomId]?.get(uid) }
                if (invited != index) throw ApiError(Codes.NO_EXIST, "$uid has no invite to seat $index")
                // The invitee is never the owner: checkManages refuses inviting him.
                if (op == MIC_ACCEPT_INVITE) RoomApi.sit(mic, seat, index, uid, owner = false)
                synchronized(s) { s.invites[r.roomId]?.remove(uid) }
            }
            else -> {
                c.state.unserved("socket MIC_REQUEST operation $op")
                throw ApiError(Codes.INVALID_PARAM, "operation $op not served")
            }
        }
    }
}
