// Stand-in for the app's own server: a seated user's mic state in a room (the app's RoomHttpApi
// mic/reportUserMicStatus, RoomUserMicStatusReq: roomId, status 1 open / 0 closed), which the room's
// device view model reports whenever the user's mic opens or closes. Only a member of the room who
// sits on one of its seats reports there; each report is kept in ServerState.reports under this path
// for the caller's uid.
package stubs.server

object RoomMicStatusApi {
    /** RoomUserMicStatusReq.MIC_CLOSE / MIC_OPEN. */
    const val MIC_CLOSE = 0
    const val MIC_OPEN = 1

    val routes: List<Route> = listOf(
        Route("mic/reportUserMicStatus") { c ->
            val uid = c.account().uid
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val status = c.p.long("status")?.toInt() ?: throw ApiError(Codes.INVALID_PARAM, "missing status")
            if (status != MIC_CLOSE && status != MIC_OPEN) throw ApiError(Codes.INVALID_PARAM, "bad status $status")
            synchronized(c.state.rooms) {
                val r = c.state.rooms.rooms[roomId] ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
                if (uid !in r.members) throw ApiError(RoomApi.NOT_IN_ROOM, "not in room $roomId")
            }
            val mic = c.state.micSeats.of(roomId)
            val seated = synchronized(mic) { mic.seats.values.any { it.uid == uid } }
            if (!seated) throw ApiError(Codes.INVALID_PARAM, "$uid sits on no seat of room $roomId")
            c.state.record(c.path, uid, jsonOf("roomId" to roomId, "status" to status))
            null
        },
    )
}
