// Stand-in for the app's own server: the betting PK between two rooms ("super PK", the app's
// app.pk.api2.PkApi superpk/getPkInfo) and its notifies to both rooms' members
// (SUPER_PK_START_NOTIFY, SUPER_PK_ADD_SCORE_NOTIFY, SUPER_PK_RESULT_NOTIFY). A PK names each side
// by its room owner's uid (the app's RoomModule.getOwnerId()); it is in play (status 2) from its
// start for closeTime seconds, after which it is ended (status 3) when next read, the side with
// more score winning.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The super PKs of one server. */
class SuperPks {
    class Pk(val gameId: String, val owner: VoiceRoom, val other: VoiceRoom, val closeTime: Long) {
        val createTime = System.currentTimeMillis()
        var startTime = 0L
        var status = LOCKED
        var ownerScore = 0L
        var otherScore = 0L
        var pkResult = 0
    }

    val pks = mutableListOf<Pk>()
    private var nextGame = 1L

    fun newGameId() = "superpk-${nextGame++}"

    companion object {
        const val LOCKED = 1
        const val PLAYING = 2
        const val ENDED = 3
    }
}

object SuperPkApi {
    private val all = WeakHashMap<ServerState, SuperPks>()

    fun pksOf(state: ServerState): SuperPks = synchronized(all) { all.getOrPut(state) { SuperPks() } }

    private fun notifyRooms(state: ServerState, pk: SuperPks.Pk, uri: String, data: JsonObject) {
        val members = synchronized(state.rooms) { (pk.owner.members + pk.other.members).toSet() }
        members.forEach { state.notifier?.notify(it, uri, data.deepCopy()) }
    }

    /** The PK as PKInfoData; closeTime is the seconds left while it is in play. */
    fun info(pk: SuperPks.Pk): JsonObject {
        val left = if (pk.status == SuperPks.PLAYING) {
            ((pk.startTime + pk.closeTime * 1000 - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
        } else 0L
        return jsonOf(
            "gameId" to pk.gameId, "closeTime" to left, "createTime" to pk.createTime,
            "ownerId" to pk.owner.ownerUid.toString(), "ownerUid" to pk.owner.ownerUid, "ownerName" to pk.owner.name,
            "ownerImg" to pk.owner.coverUrl, "ownerScore" to pk.ownerScore,
            "otherId" to pk.other.ownerUid.toString(), "otherUid" to pk.other.ownerUid, "otherName" to pk.other.name,
            "otherImg" to pk.other.coverUrl, "otherScore" to pk.otherScore,
            "pkType" to 0, "pkBet" to 0, "pkResult" to pk.pkResult, "status" to pk.status,
            "startTime" to pk.startTime, "time" to pk.closeTime, "isOpen" to (pk.status >= SuperPks.ENDED),
        )
    }

    /** Ends a PK in play whose time is up; both rooms get SUPER_PK_RESULT_NOTIFY. */
    fun settle(state: ServerState, pk: SuperPks.Pk) {
        val ended = synchronized(pksOf(state)) {
            if (pk.status != SuperPks.PLAYING || System.currentTimeMillis() < pk.startTime + pk.closeTime * 1000) return
            pk.status = SuperPks.ENDED
            pk.pkResult = when {
                pk.ownerScore > pk.otherScore -> 1
                pk.otherScore > pk.ownerScore -> 2
                else -> 0
            }
            info(pk)
        }
        notifyRooms(state, pk, "SUPER_PK_RESULT_NOTIFY", ended)
    }

    /**
     * Starts a PK of [seconds] between the rooms of [ownerRoom] and [otherRoom] (as the invite was
     * accepted); both rooms' members get SUPER_PK_START_NOTIFY.
     */
    fun start(state: ServerState, ownerRoom: Long, otherRoom: Long, seconds: Long): SuperPks.Pk {
        val (owner, other) = synchronized(state.rooms) {
            (state.rooms.rooms[ownerRoom] ?: throw ApiError(Codes.NO_EXIST, "no room $ownerRoom")) to
                (state.rooms.rooms[otherRoom] ?: throw ApiError(Codes.NO_EXIST, "no room $otherRoom"))
        }
        val r = pksOf(state)
        val pk = synchronized(r) {
            SuperPks.Pk(r.newGameId(), owner, other, seconds).also {
                it.status = SuperPks.PLAYING
                it.startTime = System.currentTimeMillis()
                r.pks.add(it)
            }
        }
        notifyRooms(state, pk, "SUPER_PK_START_NOTIFY", synchronized(r) { info(pk) })
        return pk
    }

    /** Gifts to one side ([toOwner]: the owner's room) of a PK in play; both rooms get SUPER_PK_ADD_SCORE_NOTIFY. */
    fun addScore(state: ServerState, gameId: String, toOwner: Boolean, score: Long) {
        val r = pksOf(state)
        val (pk, data) = synchronized(r) {
            val pk = r.pks.firstOrNull { it.gameId == gameId && it.status == SuperPks.PLAYING } ?: return
            if (toOwner) pk.ownerScore += score else pk.otherScore += score
            pk to info(pk)
        }
        notifyRooms(state, pk, "SUPER_PK_ADD_SCORE_NOTIFY", data)
    }

    val routes: List<Route> = listOf(
        // The PK by its id, or the latest one a room (by its owner's uid) takes part in; null when none.
        Route("superpk/getPkInfo") { c ->
            c.account()
            val gameId = c.p.str("gameId")
            val ownerId = c.p.str("ownerId")
            val r = pksOf(c.state)
            val pk = synchronized(r) {
                r.pks.lastOrNull {
                    (gameId != null && it.gameId == gameId) ||
                        (gameId == null && ownerId != null &&
                            (it.owner.ownerUid.toString() == ownerId || it.other.ownerUid.toString() == ownerId))
                }
            } ?: return@Route null
            settle(c.state, pk)
            synchronized(r) { info(pk) }
        },
    )
}
