// Stand-in for the app's own server: the room PK (the app's app.pk.api.PkApi: pk/getRoomPkConfig,
// pk/getRoomPkInfo, pk/setUpRoomPk, pk/startRoomPk, pk/cancelRoomPk, pk/getRoomPkRecords) and its
// notifies to the room's members (URI_ROOM_PK_SETUP_NOTIFY, _START_, _CANCEL_, _ADD_SCORE_,
// _RESULT_). A room's PK lives in [PkApi.pksOf]: the owner (or an admin) sets it up with a length in
// minutes and the teams of the owner's and the super mic's seats, starts it, and it ends when its
// time is up (worked out when it is next read) with the team that scored more as the winner.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The PKs of one server: the current one of each room and the finished ones. */
class Pks {
    /** One room PK; [status] is PKStatus (0 set up, 1 in progress, 2 ended), teams are PKTeam (0 none, 1 red, 2 blue). */
    class Pk(val gameId: String, val roomId: Long, val owner: Long) {
        var time = 0
        var ownerTeam = 0
        var superMicTeam: Int? = null
        var status = NO_START
        var startTime = 0L
        var endTime = 0L
        var redScore = 0L
        var blueScore = 0L
        /** uid -> score the user gave, and that user's team. */
        val scorers = LinkedHashMap<Long, Pair<Int, Long>>()
        var pkResult = 0
    }

    /** The PK lengths in seconds the setup offers (RoomPkConfig.timeConfig; the set-up page shows time / 60 minutes). */
    var timeConfig = mutableListOf(300, 600, 900, 1800)
    /** Whether the room PK entry shows (RoomPkConfig.show). */
    var show = true
    val current = LinkedHashMap<Long, Pk>()
    val records = mutableListOf<Pk>()
    private var nextGame = 1L

    fun newGameId() = "pk-${nextGame++}"

    companion object {
        const val NO_START = 0
        const val IN_PROGRESS = 1
        const val END = 2
        const val RED = 1
        const val BLUE = 2
    }
}

object PkApi {
    private val pks = WeakHashMap<ServerState, Pks>()

    fun pksOf(state: ServerState): Pks = synchronized(pks) { pks.getOrPut(state) { Pks() } }

    private fun room(state: ServerState, roomId: Long): VoiceRoom =
        synchronized(state.rooms) { state.rooms.rooms[roomId] } ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")

    private fun roomId(c: ApiCall): Long =
        c.p.long("roomid") ?: c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomid")

    /** Only the room's owner and its admins run its PK. */
    private fun manager(c: ApiCall, r: VoiceRoom) {
        val uid = c.account().uid
        val ok = synchronized(c.state.rooms) { r.managedBy(uid) }
        if (!ok) throw ApiError(Codes.NO_PERMISSION, "only the room's owner or admins run its PK")
    }

    private fun notifyRoom(state: ServerState, roomId: Long, uri: String, data: JsonObject) {
        val members = synchronized(state.rooms) { state.rooms.rooms[roomId]?.members?.toList().orEmpty() }
        members.forEach { state.notifier?.notify(it, uri, data.deepCopy()) }
    }

    private fun mvp(pk: Pks.Pk, team: Int? = null): Long =
        pk.scorers.entries.filter { team == null || it.value.first == team }.maxByOrNull { it.value.second }?.key ?: 0L

    /** The PK as RoomPkInfo. */
    private fun info(r: Pks, pk: Pks.Pk): JsonObject {
        val now = System.currentTimeMillis()
        val left = if (pk.status == Pks.IN_PROGRESS) ((pk.endTime - now) / 1000).coerceAtLeast(0) else 0
        val winners = if (pk.status == Pks.END && pk.pkResult != 0) {
            pk.scorers.filter { it.value.first == pk.pkResult }.keys.toList()
        } else emptyList()
        return jsonOf(
            "gameId" to pk.gameId, "show" to r.show, "timeConfig" to r.timeConfig.toList(), "owner" to pk.owner,
            "roomid" to pk.roomId, "time" to pk.time, "ownerTeam" to pk.ownerTeam, "superMicTeam" to pk.superMicTeam,
            "status" to pk.status, "startTime" to pk.startTime, "endTime" to pk.endTime, "redScore" to pk.redScore,
            "blueScore" to pk.blueScore, "leftTime" to left, "mvp" to mvp(pk), "winningTeamUids" to winners,
            "pkResult" to pk.pkResult,
        )
    }

    /** The setup and start notifies' fields (RoomPKSetupNotify, RoomPKStartNotify). */
    private fun phase(pk: Pks.Pk, time: Int): JsonObject = jsonOf(
        "gameId" to pk.gameId, "status" to pk.status, "redScore" to pk.redScore, "blueScore" to pk.blueScore,
        "time" to time, "roomid" to pk.roomId, "owner" to pk.owner, "ownerTeam" to pk.ownerTeam,
        "superMicTeam" to (pk.superMicTeam ?: 0),
    )

    /** Ends the room's PK when its time is up: the team with more score wins (0: a draw), the PK goes to the records. */
    private fun settle(state: ServerState, r: Pks, roomId: Long) {
        val ended = synchronized(r) {
            val pk = r.current[roomId] ?: return
            if (pk.status != Pks.IN_PROGRESS || System.currentTimeMillis() < pk.endTime) return
            pk.status = Pks.END
            pk.pkResult = when {
                pk.redScore > pk.blueScore -> Pks.RED
                pk.blueScore > pk.redScore -> Pks.BLUE
                else -> 0
            }
            r.records.add(0, pk)
            pk
        }
        val result = info(r, ended).apply {
            remove("show"); remove("timeConfig"); remove("time"); remove("superMicTeam"); remove("leftTime")
        }
        notifyRoom(state, roomId, "URI_ROOM_PK_RESULT_NOTIFY", result)
    }

    /**
     * A gift given in the room's running PK: [score] to [team] (Pks.RED / Pks.BLUE) from [uid]; the
     * room's members get URI_ROOM_PK_ADD_SCORE_NOTIFY with the new totals and the MVP.
     */
    fun addScore(state: ServerState, roomId: Long, uid: Long, team: Int, score: Long) {
        val r = pksOf(state)
        val notify = synchronized(r) {
            val pk = r.current[roomId]?.takeIf { it.status == Pks.IN_PROGRESS } ?: return
            if (team == Pks.RED) pk.redScore += score else pk.blueScore += score
            val before = pk.scorers[uid]?.second ?: 0L
            pk.scorers[uid] = team to before + score
            jsonOf(
                "blueScore" to pk.blueScore, "redScore" to pk.redScore, "roomid" to roomId, "uid" to uid,
                "seqId" to state.newSeqId(), "mvp" to mvp(pk),
            )
        }
        notifyRoom(state, roomId, "URI_ROOM_PK_ADD_SCORE_NOTIFY", notify)
    }

    val routes: List<Route> = listOf(
        Route("pk/getRoomPkConfig") { c ->
            c.account()
            val r = pksOf(c.state)
            synchronized(r) { jsonOf("timeConfig" to r.timeConfig.toList(), "show" to r.show) }
        },
        // The room's PK, or no data when it has none (or only a cancelled one).
        Route("pk/getRoomPkInfo") { c ->
            c.account()
            val roomId = roomId(c)
            val r = pksOf(c.state)
            settle(c.state, r, roomId)
            synchronized(r) { r.current[roomId]?.let { info(r, it) } }
        },
        // Sets the room's PK up (or changes a set-up one): its length and the owner's and the super mic's teams.
        Route("pk/setUpRoomPk") { c ->
            val roomId = roomId(c)
            val room = room(c.state, roomId)
            manager(c, room)
            val r = pksOf(c.state)
            settle(c.state, r, roomId)
            val time = c.p.int("time") ?: throw ApiError(Codes.INVALID_PARAM, "missing time")
            val notify = synchronized(r) {
                if (time !in r.timeConfig) throw ApiError(Codes.INVALID_PARAM, "no PK of $time seconds")
                val running = r.current[roomId]
                if (running != null && running.status == Pks.IN_PROGRESS) {
                    throw ApiError(Codes.NO_PERMISSION, "the room's PK is running")
                }
                val pk = running?.takeIf { it.status == Pks.NO_START } ?: Pks.Pk(r.newGameId(), roomId, room.ownerUid)
                pk.time = time
                pk.ownerTeam = c.p.int("ownerTeam") ?: 0
                pk.superMicTeam = c.p.int("superMicTeam")
                r.current[roomId] = pk
                phase(pk, time)
            }
            notifyRoom(c.state, roomId, "URI_ROOM_PK_SETUP_NOTIFY", notify)
            null
        },
        // Starts the set-up PK: it runs for its length from now.
        Route("pk/startRoomPk") { c ->
            val roomId = roomId(c)
            manager(c, room(c.state, roomId))
            val r = pksOf(c.state)
            val notify = synchronized(r) {
                val pk = r.current[roomId]?.takeIf { it.status == Pks.NO_START }
                    ?: throw ApiError(Codes.NO_EXIST, "no PK set up in room $roomId")
                pk.status = Pks.IN_PROGRESS
                pk.startTime = System.currentTimeMillis()
                pk.endTime = pk.startTime + pk.time * 1000L
                // The start notify's time is the seconds left (RoomPkInfo.updateWithPKStartNotify).
                phase(pk, pk.time)
            }
            notifyRoom(c.state, roomId, "URI_ROOM_PK_START_NOTIFY", notify)
            null
        },
        // Cancels the room's PK (set up or running); a cancelled PK leaves no record.
        Route("pk/cancelRoomPk") { c ->
            val roomId = roomId(c)
            manager(c, room(c.state, roomId))
            val r = pksOf(c.state)
            synchronized(r) {
                r.current[roomId]?.takeIf { it.status != Pks.END } ?: throw ApiError(Codes.NO_EXIST, "no PK in room $roomId")
                r.current.remove(roomId)
            }
            notifyRoom(c.state, roomId, "URI_ROOM_PK_CANCEL_NOTIFY", jsonOf("roomid" to roomId))
            null
        },
        // The finished PKs of the room the caller is in, newest first.
        Route("pk/getRoomPkRecords") { c ->
            val uid = c.account().uid
            val roomId = c.p.long("roomid") ?: c.state.roomOf(uid)
            val r = pksOf(c.state)
            synchronized(r) { r.current.keys.toList() }.forEach { settle(c.state, r, it) }
            synchronized(r) { r.records.filter { it.roomId == roomId }.map { info(r, it) }.toJsonValue() }
        },
    )
}
