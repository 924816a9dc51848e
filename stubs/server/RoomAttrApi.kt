// Stand-in for the app's own server: a room owner editing the room (RoomHttpApi.updateRoom,
// room/update: name, notice, cover, password; config/setRoomWelcomeTextConfig: the welcome text), a
// user's own switches in the room (config/setUserRoomConfig)
// and the room's settings read back (config/getGlobalRoomConfig); its admins (room/addRoomAdmin,
// room/delRoomAdmin); who is in it (room/room_members). Rooms live in ServerState.rooms
// (RoomListApi's VoiceRoom); the edit is worked out from the room and the request.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object RoomAttrApi {
    /** The app's GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG. */
    private const val CONFIG_WELCOME_MSG = 28
    /** The longest welcome text (the page counts to 500). */
    private const val MAX_WELCOME_MSG = 500

    /**
     * The room a config call names: its room id, or its owner's uid (the welcome-text page only
     * knows the owner, RoomModule.getOwnerId, and sends that as roomId).
     */
    private fun roomOf(state: ServerState, id: Long): VoiceRoom =
        state.rooms.rooms[id] ?: state.rooms.rooms.values.firstOrNull { it.ownerUid == id }
            ?: throw ApiError(Codes.NO_EXIST, "no room $id")

    /** The room the caller owns (the admin calls name only the admin: they act on the owner's room). */
    private fun ownRoom(state: ServerState, uid: Long): VoiceRoom =
        state.rooms.rooms.values.firstOrNull { it.ownerUid == uid }
            ?: throw ApiError(Codes.NO_PERMISSION, "$uid owns no room")

    val routes: List<Route> = listOf(
        // The owner makes a user an admin of the owner's room (AddRoomAdminReq: adminId): a known
        // user other than the owner, at most VoiceRoom.MAX_ADMINS of them; one already admin stays.
        Route("room/addRoomAdmin") { c ->
            val uid = c.account().uid
            val admin = c.p.long("adminId") ?: throw ApiError(Codes.INVALID_PARAM, "missing adminId")
            if (synchronized(c.state) { c.state.accounts[admin] } == null) throw ApiError(Codes.NO_EXIST, "no user $admin")
            synchronized(c.state.rooms) {
                val r = ownRoom(c.state, uid)
                if (admin == r.ownerUid) throw ApiError(Codes.INVALID_PARAM, "the owner is not an admin")
                if (admin !in r.admins && r.admins.size >= VoiceRoom.MAX_ADMINS) {
                    throw ApiError(Codes.INVALID_PARAM, "at most ${VoiceRoom.MAX_ADMINS} admins")
                }
                r.admins += admin
            }
            null
        },
        // The owner takes a user's admin role in the owner's room away (DelRoomAdminReq: adminId).
        Route("room/delRoomAdmin") { c ->
            val uid = c.account().uid
            val admin = c.p.long("adminId") ?: throw ApiError(Codes.INVALID_PARAM, "missing adminId")
            synchronized(c.state.rooms) {
                val r = ownRoom(c.state, uid)
                if (!r.admins.remove(admin)) throw ApiError(Codes.NO_EXIST, "$admin is not an admin of room ${r.roomId}")
            }
            null
        },
        // Only the room's owner edits it; a field the request leaves out keeps its value. A password
        // locks the room (RoomApi's JOINROOM then asks for it) and clears the wrong-try counts; an
        // empty one unlocks it.
        Route("room/update") { c ->
            val uid = c.account().uid
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            synchronized(c.state.rooms) {
                val r = c.state.rooms.rooms[roomId] ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
                if (r.ownerUid != uid) throw ApiError(Codes.NO_PERMISSION, "$uid does not own room $roomId")
                c.p.str("name")?.let { r.name = it }
                c.p.str("notice")?.let { r.notice = it }
                c.p.str("picurl")?.let { r.coverUrl = it }
                c.p.str("password")?.let {
                    r.password = it
                    r.wrongPasswords.clear()
                }
            }
            null
        },
        // The owner sets the room's welcome text (RoomConfigMsgReq: roomId + configInfo with the
        // welcome type); an empty or absent value clears it.
        Route("config/setRoomWelcomeTextConfig") { c ->
            val uid = c.account().uid
            val id = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val info = c.p.body.get("configInfo")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: throw ApiError(Codes.INVALID_PARAM, "missing configInfo")
            val type = info.get("configType")?.takeIf { !it.isJsonNull }?.asInt
            if (type != CONFIG_WELCOME_MSG) throw ApiError(Codes.INVALID_PARAM, "configType $type is not the welcome text")
            val text = info.get("configValue")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            if (text.length > MAX_WELCOME_MSG) throw ApiError(Codes.INVALID_PARAM, "welcome text longer than $MAX_WELCOME_MSG")
            synchronized(c.state.rooms) {
                val r = roomOf(c.state, id)
                if (r.ownerUid != uid) throw ApiError(Codes.NO_PERMISSION, "$uid does not own room ${r.roomId}")
                if (text.isEmpty()) r.configs.remove(type) else r.configs[type] = text
            }
            null
        },
        // A user's own setting in the room they are in (SetRoomConfigReq: roomId + configInfo), such
        // as a room effect switched off ("0") or on ("1"); the room's other users keep theirs.
        Route("config/setUserRoomConfig") { c ->
            val uid = c.account().uid
            val id = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val info = c.p.body.get("configInfo")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: throw ApiError(Codes.INVALID_PARAM, "missing configInfo")
            val type = info.get("configType")?.takeIf { !it.isJsonNull }?.asInt
                ?: throw ApiError(Codes.INVALID_PARAM, "missing configType")
            val value = info.get("configValue")?.takeIf { !it.isJsonNull }?.asString
                ?: throw ApiError(Codes.INVALID_PARAM, "missing configValue")
            synchronized(c.state.rooms) {
                val r = c.state.rooms.rooms[id] ?: throw ApiError(Codes.NO_EXIST, "no room $id")
                if (uid !in r.members) throw ApiError(Codes.NO_PERMISSION, "$uid is not in room $id")
                r.userConfigs.getOrPut(uid) { LinkedHashMap() }[type] = value
            }
            null
        },
        // A room's settings of the asked types (GlobalRoomConfigInnerReq: roomId + configs), as
        // {configs: {type: [value]}}; a type the room has no value for is left out.
        Route("config/getGlobalRoomConfig") { c ->
            c.account()
            val id = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val types = c.p.ints("configs")
            val configs = JsonObject()
            synchronized(c.state.rooms) {
                val r = roomOf(c.state, id)
                for (type in types) {
                    val value = r.configs[type] ?: continue
                    configs.add(type.toString(), JsonArray().apply { add(value) })
                }
            }
            jsonOf("configs" to configs)
        },
        // Who is in a room now (RoomHttpApi.getRoomMembers: roomId, seqid), as RoomMembersRes
        // {roomId, members: [uid]} in the order they came in.
        Route("room/room_members") { c ->
            c.account()
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val members = synchronized(c.state.rooms) {
                val r = c.state.rooms.rooms[roomId] ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
                r.members.toList()
            }
            jsonOf("roomId" to roomId, "members" to members)
        },
    )
}
