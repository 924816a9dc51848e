// Stand-in for the app's own server: the voice rooms the room list tab shows (list/get, the app's
// RoomHttpApi.getRoomList, and room/info, RoomHttpApi.getRoomInfo), a room a user opens (room/create), a family's rooms
// (family/getFamilyRoom), the couple's room (list/getHotListCpRoom), and a room's voice channel token (room/rtc_token). Rooms live in
// ServerState.rooms; every answer is worked out from them and the request.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

/** One voice room, in the app's WPRoomInfo field names where it answers. */
class VoiceRoom(val roomId: Long, val ownerUid: Long, var name: String, var coverUrl: String = "") {
    /** Who is in the room now. */
    val members = LinkedHashSet<Long>()
    var password: String = ""
    /** The room's seat mode as the app's RoomMicMode.modeId has it: 0 a chat room, 101 a club room. */
    var micMode: Int = 0
    var notice: String = ""
    var familyId: Long = 0
    var country: String = ""
    /** Wrong password tries per user since their last good one (RoomApi's JOINROOM). */
    val wrongPasswords = LinkedHashMap<Long, Int>()
    /** The room's own settings by config type (RoomAttrApi: the welcome text ...), read back by config/getGlobalRoomConfig. */
    val configs = LinkedHashMap<Int, String>()
    /** Each user's own settings in this room by config type (RoomAttrApi's config/setUserRoomConfig: the room effect switches). */
    val userConfigs = LinkedHashMap<Long, LinkedHashMap<Int, String>>()
    /** The users the owner made admins (RoomAttrApi's room/addRoomAdmin, room/delRoomAdmin), in the order added. */
    val admins = LinkedHashSet<Long>()
    /** [uid] is the room's owner or one of its admins (the caller holds the rooms' lock, which guards [admins]). */
    fun managedBy(uid: Long) = uid == ownerUid || uid in admins
    /** Users who enter the room unseen (RoomApi's JOINROOM answers invisibleJoin), until a join breaks it. */
    val unseen = LinkedHashSet<Long>()
    val createdAt: Long = System.currentTimeMillis()
    /** The room is new at [now]: opened within the last day (the room list's isNew, InviteBellApi's bell). */
    fun isNew(now: Long = System.currentTimeMillis()) = now - createdAt < 24 * 3600 * 1000L

    companion object {
        /** The most admins a room has (WPRoomInfo.maxAdminNum). */
        const val MAX_ADMINS = 5L
    }
}

class VoiceRooms {
    private val ids = AtomicLong(500000)
    val rooms = LinkedHashMap<Long, VoiceRoom>()

    /** A user's room has his uid for its id (the app takes a room's owner for its id); another room of his takes the next number. */
    @Synchronized
    fun create(ownerUid: Long, name: String, coverUrl: String = ""): VoiceRoom =
        VoiceRoom(ownerUid.takeIf { it !in rooms } ?: ids.incrementAndGet(), ownerUid, name, coverUrl).also { rooms[it.roomId] = it }

    @Synchronized
    fun close(roomId: Long) {
        rooms.remove(roomId)
    }
}

object RoomListApi {
    /** The app's ServerCode.ROOM_ALREADY_CREATE. */
    private const val ROOM_ALREADY_CREATE = 505
    /** RoomListType values the app sends. */
    private const val LIST_POPULAR = 0
    private const val LIST_FOLLOW = 1

    /** A room as the app's WPRoomInfo reads it; the owner's name, flag and gender from the profile, its theme's picture from the owner's theme in use. */
    private fun roomInfo(state: ServerState, r: VoiceRoom, withOwner: Boolean): JsonObject {
        val owner = synchronized(state) { state.accounts[r.ownerUid] }?.profile
        fun str(name: String) = owner?.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
        return jsonOf(
            "roomId" to r.roomId, "owner" to r.ownerUid, "name" to r.name, "picurl" to r.coverUrl,
            "notice" to r.notice, "setPassword" to r.password.isNotEmpty(), "persons" to r.members.size.toLong(),
            "playingSolnoTo" to false, "pkIcon" to false, "roomRocketUrl" to "", "familyCoverBorder" to "",
            "isNew" to r.isNew(),
            "ownerFlag" to str("flag"), "ownerName" to str("name"),
            "ownerGender" to (owner?.get("gender")?.takeIf { !it.isJsonNull }?.asInt ?: -1),
            "userInfo" to if (withOwner) owner else null,
            "adminList" to r.admins.toList(), "maxAdminNum" to VoiceRoom.MAX_ADMINS,
            "themeImg" to RoomThemeApi.roomThemeImg(state, r.ownerUid),
        )
    }

    val routes: List<Route> = listOf(
        // One page of a room list: popular (fullest rooms first, then newest) or the rooms of the
        // owners the caller follows. offset/limit page through it; nextOffset is where the next
        // page starts. With myFamilyId, that family's rooms come back as familyInfos too.
        Route("list/get") { c ->
            val uid = c.account().uid
            val type = c.p.int("listType") ?: LIST_POPULAR
            val offset = (c.p.int("offset") ?: 0).coerceAtLeast(0)
            val limit = (c.p.int("limit") ?: 20).coerceAtLeast(0)
            val country = c.p.str("country").orEmpty()
            val familyId = c.p.long("myFamilyId") ?: 0L
            // the owners the caller follows (FollowApi's relation: a follow made in the app counts)
            val followed = FollowApi.relationsOf(c.state).let { r -> synchronized(r) { r.following[uid]?.keys?.toSet().orEmpty() } }
            val all = synchronized(c.state.rooms) {
                c.state.rooms.rooms.values.filter {
                    (type != LIST_FOLLOW || it.ownerUid in followed) && (country.isEmpty() || it.country == country)
                }.sortedWith(compareByDescending<VoiceRoom> { it.members.size }.thenByDescending { it.createdAt })
            }
            val page = all.drop(offset).take(limit)
            val end = offset + page.size >= all.size
            val familyRooms = if (familyId > 0) all.filter { it.familyId == familyId } else emptyList()
            jsonOf(
                "seqid" to (c.p.long("seqid") ?: 0L),
                "nextOffset" to offset + page.size,
                "isEnd" to end,
                "pageRoomInfos" to JsonArray().apply { page.forEach { add(roomInfo(c.state, it, c.p.bool("needUserInfo") == true)) } },
                "pageRoomIds" to page.map { it.roomId },
                "countryCodeList" to all.map { it.country }.filter { it.isNotEmpty() }.distinct(),
                "familyInfos" to if (familyRooms.isEmpty()) null else JsonArray().apply {
                    familyRooms.forEach { add(roomInfo(c.state, it, false).apply { add("isNewRoom", get("isNew")) }) }
                },
            )
        },
        // The rooms of the given ids that still exist, in the order asked for.
        Route("room/info") { c ->
            c.account()
            val ids = c.p.longs("roomIds")
            val found = synchronized(c.state.rooms) { ids.mapNotNull { c.state.rooms.rooms[it] } }
            jsonOf("roomInfos" to JsonArray().apply {
                found.forEach { add(roomInfo(c.state, it, c.p.bool("getOwnerUserInfo") == true)) }
            })
        },
        // The room of the caller's couple (RoomHttpApi.getHotListCpRooms, the room list's couple entry): a
        // room the confirmed couple partner is in now, with the partner's avatar; none while the partner is in none.
        Route("list/getHotListCpRoom") { c ->
            val uid = c.account().uid
            val partner = synchronized(c.state) {
                c.state.intimacies.all.firstOrNull {
                    it.type == Intimacies.TYPE_COUPLE && it.status == Intimacies.STATUS_CONFIRMED && it.has(uid)
                }?.other(uid)?.let { c.state.accounts[it] }
            }
            val room = partner?.let { p -> synchronized(c.state.rooms) { c.state.rooms.rooms.values.firstOrNull { p.uid in it.members } } }
            jsonOf("cpRoomInfo" to room?.let { roomInfo(c.state, it, false).apply { add("userAvatarUrl", partner.profile.get("url")) } })
        },
        // The caller's own room (RoomHttpApi.getMyRoom): the newest room the caller owns, or
        // NO_EXIST for a user who has not created one.
        Route("room/myroom") { c ->
            val uid = c.account().uid
            val mine = synchronized(c.state.rooms) { c.state.rooms.rooms.values.lastOrNull { it.ownerUid == uid } }
                ?: throw ApiError(Codes.NO_EXIST, "$uid has no room")
            jsonOf("roomInfo" to roomInfo(c.state, mine, true))
        },
        // A family's voice rooms (FamilyApi.getFamilyRoom, the family page's room list): the rooms
        // held under that family id, fullest first, then newest.
        Route("family/getFamilyRoom") { c ->
            c.account()
            val familyId = c.p.long("familyId") ?: throw ApiError(Codes.INVALID_PARAM, "missing familyId")
            val rooms = synchronized(c.state.rooms) {
                c.state.rooms.rooms.values.filter { familyId > 0 && it.familyId == familyId }
                    .sortedWith(compareByDescending<VoiceRoom> { it.members.size }.thenByDescending { it.createdAt })
            }
            jsonOf("roomInfos" to JsonArray().apply { rooms.forEach { add(roomInfo(c.state, it, false)) } })
        },
        // A new voice room (RoomHttpApi.createRoom) owned by the caller, with the name and cover
        // asked for; it shows in the room lists from then on. A user owns one room: asking again
        // answers ROOM_ALREADY_CREATE with the room already held.
        Route("room/create") { c ->
            val uid = c.account().uid
            val name = c.p.str("roomName")?.trim().orEmpty()
            if (name.isEmpty()) throw ApiError(Codes.INVALID_PARAM, "missing roomName")
            val cover = c.p.str("roomPicUrl").orEmpty()
            val room = synchronized(c.state.rooms) {
                c.state.rooms.rooms.values.firstOrNull { it.ownerUid == uid }?.let {
                    throw ApiError(ROOM_ALREADY_CREATE, "$uid already owns room ${it.roomId}", jsonOf("roomId" to it.roomId))
                }
                c.state.rooms.create(uid, name, cover)
            }
            jsonOf("roomId" to room.roomId)
        },
        // The voice channel token (RoomHttpApi.getRtcToken): given only to a user who sits in the
        // room, for the channel named by the room id and the engine type asked for; the same user,
        // room and engine get the same token.
        Route("room/rtc_token") { c ->
            val uid = c.account().uid
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val rtcType = c.p.int("rtcType") ?: throw ApiError(Codes.INVALID_PARAM, "missing rtcType")
            val r = synchronized(c.state.rooms) { c.state.rooms.rooms[roomId] } ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
            if (uid !in synchronized(c.state.rooms) { r.members.toList() }) throw ApiError(Codes.NO_PERMISSION, "not in room $roomId")
            jsonOf("token" to java.util.UUID.nameUUIDFromBytes("$roomId/$uid/$rtcType/${r.createdAt}".toByteArray()).toString())
        },
    )
}
