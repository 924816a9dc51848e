// Stand-in for the app's own server: a room owner editing the room (RoomHttpApi.updateRoom,
// room/update: name, notice, cover, password). Rooms live in ServerState.rooms (RoomListApi's
// VoiceRoom); the edit is worked out from the room and the request.
package stubs.server

object RoomAttrApi {
    val routes: List<Route> = listOf(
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
    )
}
