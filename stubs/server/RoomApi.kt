// Stand-in for the app's own server: entering and leaving a voice room over the websocket (the
// app's RoomSocketApi: JOINROOM, LEAVEROOM; a join tells the room: AUDIENCE_ENTER_ROOM_NOTIFY; what a
// join or leave tells others is RoomPresenceApi's) and its mic seats (MIC_GET_REQUEST, MIC_REQUEST, and the
// MIC_PUSH notify; seat operations above 5 and the seat layout are RoomManageApi's). Rooms and who sits in them live in ServerState.rooms (RoomListApi's VoiceRoom),
// the seats in ServerState.micSeats; every answer is worked out from them and the request. After a seat
// change GiftEffectsApi counts seat time and gives a newcomer his on-mic gift.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * One seat of a room: who sits there (0: nobody), since when, and its MicSeatStatus (0 normal,
 * 1 muted, 2 locked).
 */
class MicSeat(var uid: Long = 0L, var since: Long = 0L, var status: Int = MicSeats.NORMAL)

/** A room's seats by MicIndex value (0 the owner's seat, 1..8 the guests'), and their version. */
class RoomMic(seatCount: Int) {
    val seats = sortedMapOf<Int, MicSeat>().apply { for (i in 0..seatCount) put(i, MicSeat()) }
    /** Goes up with every change, so the app drops older snapshots. */
    var version = 1L
}

/** The mic seats of every room that has been entered. */
class MicSeats {
    private val rooms = HashMap<Long, RoomMic>()

    /** The seats of [roomId]; a room starts with the eight-seat layout's seats, all empty. */
    @Synchronized
    fun of(roomId: Long): RoomMic = rooms.getOrPut(roomId) { RoomMic(GUEST_SEATS) }

    companion object {
        /** MicSeatStatus values. */
        const val NORMAL = 0
        const val MUTE = 1
        const val LOCK = 2
        /** The guest seats of the eight-seat layout the rooms use (RoomManageApi.LAYOUT_8). */
        const val GUEST_SEATS = 8
    }
}

object RoomApi {
    /** The app's ServerCode values for a join the room refuses. */
    const val ROOM_PASSWORD_VERIFY_FAILED = 702
    const val ROOM_NO_MORE_PASSWORD_CHANCE = 706
    const val ROOM_JOIN_NEED_PASSWORD = 707

    /** Wrong passwords a user may give a room before it refuses them outright. */
    const val MAX_PASSWORD_TRIES = 3

    /** RtcType.AGORA_RTC: the engine the rooms' voice channels run on. */
    private const val RTC_AGORA = 1
    /** The RoomMicMode id of the normal mode. */
    private const val MIC_MODE_NORMAL = 0

    private fun room(state: ServerState, data: JsonObject): VoiceRoom {
        val roomId = data.get("roomId")?.takeIf { !it.isJsonNull }?.asLong
            ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
        return synchronized(state.rooms) { state.rooms.rooms[roomId] } ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
    }

    /** MicOperate values the stand-in serves. */
    private const val MIC_ON = 0
    private const val MIC_OFF = 1
    private const val MIC_LOCK = 2
    private const val MIC_UN_LOCK = 3
    private const val MIC_MUTE = 4
    private const val MIC_UN_MUTE = 5
    /** The app's ServerCode refusals: a seat someone else holds (ALREADY_IN_USE), a locked seat
     * (ROOM_MIC_UNABLE), a caller the room doesn't hold (NOT_IN_ROOM). */
    const val MIC_SEAT_TAKEN = 546
    const val MIC_SEAT_LOCKED = 514
    const val NOT_IN_ROOM = 508

    /**
     * Seats [who] on [seat] ([index] of [mic]), off any other seat of the room, from now; a seat someone
     * else holds is refused, and a locked one unless [owner] (the room's owner asks). The caller holds [mic].
     */
    fun sit(mic: RoomMic, seat: MicSeat, index: Int, who: Long, owner: Boolean) {
        if (seat.uid != 0L && seat.uid != who) throw ApiError(MIC_SEAT_TAKEN, "seat $index is taken")
        if (seat.status == MicSeats.LOCK && !owner) throw ApiError(MIC_SEAT_LOCKED, "seat $index is locked")
        mic.seats.values.filter { it.uid == who }.forEach { it.uid = 0L; it.since = 0L }
        seat.uid = who
        seat.since = System.currentTimeMillis()
    }

    /** The room's seats as the app's MicSeatsInfo reads them. */
    fun micSeatsInfo(state: ServerState, r: VoiceRoom): JsonObject {
        val mic = state.micSeats.of(r.roomId)
        return synchronized(mic) {
            jsonOf(
                "micInfos" to mic.seats.mapKeys { it.key.toString() }.mapValues { (index, seat) ->
                    jsonOf("micUid" to seat.uid, "micSeatStatus" to seat.status, "ts" to seat.since,
                        "micIndex" to index.toInt(), "userMute" to (seat.status == MicSeats.MUTE))
                },
                "micVersion" to mic.version,
                "micModeInfo" to RoomManageApi.micModeInfo(state, r),
                "ownerMuteMic" to false,
                "roomOwnerInOwnerMic" to (mic.seats[0]?.uid == r.ownerUid),
            )
        }
    }

    /** The room's online figures as the app's RoomMemberOnlineInfo reads them. */
    /** GoodsType of a car (the backpack's carList). */
    private const val GOODS_CAR = 2

    /**
     * Tells everyone in [r] (the one entering too) that the caller entered: the app's
     * ServerRoomUserEnterNotify, with the caller's RoomUserEnterAttr (the car they wear, their
     * level, nick, avatar and the profile's new-user tag) under their uid.
     */
    private fun enterNotify(c: SocketCall, r: VoiceRoom) {
        val a = c.account()
        val now = System.currentTimeMillis()
        val b = BackpackApi.of(c.state)
        val car = synchronized(b) { b.goodsOf(a.uid, now).firstOrNull { it.goodsType == GOODS_CAR && it.inUse } }
        val profile = synchronized(c.state) { a.profile.deepCopy() }
        val members = synchronized(c.state.rooms) { r.members.toList() }
        fun str(k: String) = profile.get(k)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        fun num(k: String) = profile.get(k)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
        val attr = jsonOf(
            "userCarDynamicResourceUrl" to (car?.url ?: ""), "newUserCarDynamicResourceUrl" to null, "newAnimType" to 0,
            "userLevel" to num("level"), "userVipLevel" to num("vipLevel"), "svipLevel" to num("svipLevel"),
            "userNick" to str("name"), "userImgUrl" to str("url"), "showNewTag" to (profile.get("showNewTag")?.asBoolean == true),
            "userInfo" to jsonOf("userInfo" to profile, "configInfo" to null),
        )
        val notify = jsonOf(
            "roomId" to r.roomId, "seqid" to c.state.newSeqId(), "enterUser" to jsonOf(a.uid.toString() to attr),
            "serverTs" to now,
        )
        members.forEach { c.state.notifier?.notify(it, "AUDIENCE_ENTER_ROOM_NOTIFY", notify) }
    }

    private fun onlineInfo(r: VoiceRoom): JsonObject = jsonOf(
        "ownerInRoom" to if (r.ownerUid in r.members) 1 else 0,
        "onlineInfoVersion" to System.currentTimeMillis(),
        "onlinePersons" to r.members.size.toLong(),
    )

    val socketRoutes: Map<String, (SocketCall) -> JsonElement?> = linkedMapOf(
        // Enter a room: a locked room asks for its password (the owner walks in), wrong ones count
        // down to a refusal; the user then sits in this room and no other. A user the room lets in
        // unseen enters without the enter notify, until a join with breakInvisibleJoin. The answer is
        // the app's JoinRoomRes.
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
                if (c.data.get("breakInvisibleJoin")?.takeIf { !it.isJsonNull }?.asBoolean == true) r.unseen -= uid
            }
            val unseen = synchronized(c.state.rooms) { uid in r.unseen }
            if (!unseen) enterNotify(c, r)
            RoomPresenceApi.entered(c, r, unseen)
            jsonOf(
                "roomId" to r.roomId, "uid" to uid, "token" to java.util.UUID.randomUUID().toString(),
                "onlineInfo" to onlineInfo(r), "passwordTryCount" to MAX_PASSWORD_TRIES, "reason" to null,
                "expire" to (c.data.get("expire")?.takeIf { !it.isJsonNull }?.asLong ?: 120L),
                "rtcType" to RTC_AGORA, "invisibleJoin" to unseen,
                "micModeInfo" to RoomManageApi.micModeInfo(c.state, r),
                "roomMicInfo" to micSeatsInfo(c.state, r), "micUserInfo" to null,
            )
        },
        // The room's seats now (the app's MicSeatsInfoRes), for a member of the room.
        "MIC_GET_REQUEST" to { c ->
            val uid = c.account().uid
            val r = room(c.state, c.data)
            if (uid !in synchronized(c.state.rooms) { r.members.toList() }) throw ApiError(NOT_IN_ROOM, "not in room ${r.roomId}")
            jsonOf("micInfo" to micSeatsInfo(c.state, r), "micUserInfo" to null)
        },
        // A seat operation (the app's MicOperate in "operation"): a member takes a free seat or
        // leaves one; the owner locks, unlocks, mutes and unmutes seats, and may put a member off.
        // Every member hears the seats as they now are (MIC_PUSH).
        "MIC_REQUEST" to { c ->
            val uid = c.account().uid
            val r = room(c.state, c.data)
            val op = c.data.get("operation")?.takeIf { !it.isJsonNull }?.asInt ?: throw ApiError(Codes.INVALID_PARAM, "missing operation")
            val index = c.data.get("micSeat")?.takeIf { !it.isJsonNull }?.asInt ?: throw ApiError(Codes.INVALID_PARAM, "missing micSeat")
            val target = c.data.get("micUid")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
            val members = synchronized(c.state.rooms) { r.members.toList() }
            if (uid !in members) throw ApiError(NOT_IN_ROOM, "not in room ${r.roomId}")
            val mic = c.state.micSeats.of(r.roomId)
            synchronized(mic) {
                val seat = mic.seats[index] ?: throw ApiError(Codes.INVALID_PARAM, "no seat $index")
                val owner = uid == r.ownerUid
                when (op) {
                    MIC_ON -> {
                        val who = if (target != 0L) target else uid
                        if (who != uid && !owner) throw ApiError(Codes.NO_PERMISSION, "only the owner seats others")
                        if (who !in members) throw ApiError(Codes.NO_EXIST, "$who not in room ${r.roomId}")
                        sit(mic, seat, index, who, owner)
                    }
                    MIC_OFF -> {
                        val who = if (target != 0L) target else uid
                        if (who != uid && !owner) throw ApiError(Codes.NO_PERMISSION, "only the owner puts others off")
                        if (seat.uid != who) throw ApiError(Codes.NO_EXIST, "$who is not on seat $index")
                        seat.uid = 0L
                        seat.since = 0L
                    }
                    MIC_LOCK, MIC_UN_LOCK, MIC_MUTE, MIC_UN_MUTE -> {
                        if (!owner) throw ApiError(Codes.NO_PERMISSION, "only the owner changes seat $index")
                        when (op) {
                            // A locked seat holds nobody.
                            MIC_LOCK -> { seat.status = MicSeats.LOCK; seat.uid = 0L; seat.since = 0L }
                            MIC_UN_LOCK -> if (seat.status == MicSeats.LOCK) seat.status = MicSeats.NORMAL
                            MIC_MUTE -> if (seat.status != MicSeats.LOCK) seat.status = MicSeats.MUTE
                            else -> if (seat.status == MicSeats.MUTE) seat.status = MicSeats.NORMAL
                        }
                    }
                    else -> RoomManageApi.seatOp(c, r, mic, seat, op, index, target, members)
                }
                mic.version++
            }
            val push = jsonOf("roomId" to r.roomId, "micInfo" to micSeatsInfo(c.state, r), "micUserInfo" to null)
            members.forEach { c.state.notifier?.notify(it, "MIC_PUSH", push) }
            GiftEffectsApi.afterSeats(c.state, r)
            null
        },
        // Leave a room: the user no longer sits in it.
        "LEAVEROOM" to { c ->
            val uid = c.account().uid
            val r = room(c.state, c.data)
            synchronized(c.state.rooms) { r.members.remove(uid) }
            RoomPresenceApi.left(c, r)
            null
        },
    )
}
