// Stand-in for the app's own server: the team PK list of the betting PK dialog (app.pk.api2.PkApi
// superpk/getPkInfoList) and the user's own PK records (superpk/getMyPkRecords). A room owner's team PK waits for a challenger (status 0) until another
// room takes it up; the PKs in play and ended are the super PKs of SuperPkApi (a read ends those
// whose time is up, as SuperPkApi's own read does). Lists are the newest first, a page by offset
// and limit.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The team PKs of one server that wait for a challenger. */
class WaitingTeamPks {
    class Pk(val gameId: String, val owner: VoiceRoom, val time: Long) {
        val createTime = System.currentTimeMillis()
    }

    val pks = mutableListOf<Pk>()
}

object TeamPkApi {
    const val WAITING = 0

    private val all = WeakHashMap<ServerState, WaitingTeamPks>()

    fun waitingOf(state: ServerState): WaitingTeamPks = synchronized(all) { all.getOrPut(state) { WaitingTeamPks() } }

    /** Sets up a team PK of [seconds] by the owner of room [ownerRoom], waiting for a challenger (as the owner's set-up does). */
    fun setUp(state: ServerState, ownerRoom: Long, seconds: Long): WaitingTeamPks.Pk {
        val owner = synchronized(state.rooms) { state.rooms.rooms[ownerRoom] } ?: throw ApiError(Codes.NO_EXIST, "no room $ownerRoom")
        val gameId = SuperPkApi.pksOf(state).let { synchronized(it) { it.newGameId() } }
        val w = waitingOf(state)
        return synchronized(w) { WaitingTeamPks.Pk(gameId, owner, seconds).also { w.pks.add(it) } }
    }

    private fun info(pk: WaitingTeamPks.Pk): JsonObject = jsonOf(
        "gameId" to pk.gameId, "closeTime" to 0L, "createTime" to pk.createTime,
        "ownerId" to pk.owner.ownerUid.toString(), "ownerUid" to pk.owner.ownerUid, "ownerName" to pk.owner.name,
        "ownerImg" to pk.owner.coverUrl, "ownerScore" to 0L,
        "pkType" to 0, "pkBet" to 0, "pkResult" to 0, "status" to WAITING, "startTime" to 0L, "time" to pk.time,
    )

    val routes: List<Route> = listOf(
        // The team PKs of one status, newest first.
        Route("superpk/getPkInfoList") { c ->
            c.account()
            val status = c.p.int("status") ?: WAITING
            val offset = c.p.int("offset") ?: 0
            val limit = c.p.int("limit") ?: 20
            val list = if (status == WAITING) {
                val w = waitingOf(c.state)
                synchronized(w) { w.pks.reversed().map { info(it) } }
            } else {
                val r = SuperPkApi.pksOf(c.state)
                synchronized(r) { r.pks.toList() }.forEach { SuperPkApi.settle(c.state, it) }
                synchronized(r) { r.pks.filter { it.status == status }.reversed().map { SuperPkApi.info(it) } }
            }
            list.drop(offset).take(limit).toJsonValue()
        },
        // PkRecordRes: the PKs in play and ended whose owner or challenger room the caller owns,
        // newest first, a page by currentPage (from 1) and pageSize.
        Route("superpk/getMyPkRecords") { c ->
            val me = c.account().uid
            val page = (c.p.int("currentPage") ?: 1).coerceAtLeast(1)
            val size = c.p.int("pageSize") ?: 20
            val r = SuperPkApi.pksOf(c.state)
            synchronized(r) { r.pks.toList() }.forEach { SuperPkApi.settle(c.state, it) }
            val mine = synchronized(r) {
                r.pks.filter { it.owner.ownerUid == me || it.other.ownerUid == me }.sortedByDescending { it.startTime }.map { SuperPkApi.info(it) }
            }
            jsonOf("records" to mine.drop((page - 1) * size).take(size))
        },
    )
}
