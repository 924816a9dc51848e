// Stand-in for the app's own server: the couple (CP) and friend relations of the app's CoupleApi
// (user/getIntimacyInfo, user/inviteIntimacyV2, user/hangingIntimacy, user/dissolveIntimacy,
// user/unlockedFriendPosition, user/reportIntimacyOnMicTime, activity/getCpWeeklyRankBoard). The relations live in
// ServerState.intimacies; every answer is worked out from them and the caller.
package stubs.server

import com.google.gson.JsonObject

/** One relation between two users: an invitation (status 0), confirmed (1) or rejected (2). */
class Intimacy(
    val id: String,
    /** CoupleType: 1 couple, 2 friend. */
    val type: Int,
    val inviter: Long,
    val invitee: Long,
    var status: Int,
    val createTime: Long,
) {
    var exp = 0L
    var level = 1
    /** Seconds the two have spent on a room's mics together, as the app reports them. */
    var onMicSeconds = 0L

    fun other(uid: Long) = if (uid == inviter) invitee else inviter
    fun has(uid: Long) = uid == inviter || uid == invitee
}

class Intimacies {
    val all = ArrayList<Intimacy>()
    /** Unlocked friend positions by uid (the app shows 4 before any unlock). */
    val friendPositions = HashMap<Long, Int>()
    private var nextId = 1L

    fun positions(uid: Long) = friendPositions[uid] ?: DEFAULT_FRIEND_POSITIONS

    /** A relation of the given type between a and b, confirmed at once (what an accepted invite leaves). */
    fun bind(a: Long, b: Long, type: Int, exp: Long = 0L, level: Int = 1): Intimacy =
        add(a, b, type, STATUS_CONFIRMED).also { it.exp = exp; it.level = level }

    fun add(inviter: Long, invitee: Long, type: Int, status: Int): Intimacy =
        Intimacy("im${nextId++}", type, inviter, invitee, status, System.currentTimeMillis()).also { all += it }

    companion object {
        const val TYPE_COUPLE = 1
        const val TYPE_FRIEND = 2
        const val STATUS_UNCONFIRMED = 0
        const val STATUS_CONFIRMED = 1
        const val STATUS_REJECTED = 2
        const val DEFAULT_FRIEND_POSITIONS = 4
        const val MAX_FRIEND_POSITIONS = 50
    }
}

object CoupleApi {
    /** The couple board's week: the epoch-aligned seven days (UTC). */
    const val WEEK_MILLIS = 7L * 24 * 3600 * 1000

    /** A CoupleUserInfo of the other side of [i], as [uid] sees it. */
    private fun entry(state: ServerState, i: Intimacy, uid: Long): JsonObject {
        val other = state.accounts[i.other(uid)]
        val profile = other?.profile
        return jsonOf(
            "intimacyId" to i.id, "uid" to i.other(uid), "sid" to (other?.shortId ?: 0L),
            "name" to profile?.get("name")?.asString.orEmpty(), "avatar" to profile?.get("url")?.asString.orEmpty(),
            "createTime" to i.createTime, "exp" to i.exp, "level" to i.level,
            "online" to (state.notifier?.isOnline(i.other(uid)) == true), "userInfo" to profile?.deepCopy(),
        )
    }

    /** Couple [i] ranked [rank] (the board's SelfRankInfo, the ferris wheel's CpFerrisWheel): both partners, its id, rank and score. */
    fun rankInfo(state: ServerState, i: Intimacy, rank: Int): JsonObject = jsonOf(
        "intimacyId" to i.id, "rank" to rank, "rankScore" to i.exp,
        "couples" to listOf(entry(state, i, i.invitee), entry(state, i, i.inviter)),
    )

    /** The week's couple board: confirmed couples by exp, highest first (call under the state's lock). */
    fun weeklyRanked(state: ServerState): List<Intimacy> = state.intimacies.all
        .filter { it.type == Intimacies.TYPE_COUPLE && it.status == Intimacies.STATUS_CONFIRMED }
        .sortedByDescending { it.exp }

    private fun find(c: ApiCall, uid: Long): Intimacy {
        val id = c.p.need("id")
        return c.state.intimacies.all.firstOrNull { it.id == id && it.has(uid) }
            ?: throw ApiError(Codes.NO_EXIST, "no such relation")
    }

    val routes: List<Route> = listOf(
        // GetIntimacyInfoRes of a user: the couples and friends in the asked status (and type, when sent;
        // type 0, as the guard treasure's invite list sends it, names no type and asks for both).
        Route("user/getIntimacyInfo") { c ->
            c.account()
            val uid = c.p.long("uid") ?: throw ApiError(Codes.INVALID_PARAM, "missing uid")
            val type = c.p.int("type")?.takeIf { it != 0 }
            val status = c.p.int("status") ?: Intimacies.STATUS_CONFIRMED
            synchronized(c.state) {
                val book = c.state.intimacies
                // An unconfirmed relation is an invitation: only the invited side sees it.
                val mine = book.all.filter {
                    it.has(uid) && it.status == status && (type == null || it.type == type) &&
                        (status != Intimacies.STATUS_UNCONFIRMED || it.invitee == uid)
                }
                jsonOf(
                    "couples" to mine.filter { it.type == Intimacies.TYPE_COUPLE }.map { entry(c.state, it, uid) },
                    "friends" to mine.filter { it.type == Intimacies.TYPE_FRIEND }.map { entry(c.state, it, uid) },
                    "friendPosition" to book.positions(uid),
                )
            }
        },
        Route("user/inviteIntimacyV2") { c ->
            val me = c.account().uid
            val to = c.p.long("uid") ?: throw ApiError(Codes.INVALID_PARAM, "missing uid")
            val type = c.p.int("type") ?: throw ApiError(Codes.INVALID_PARAM, "missing type")
            synchronized(c.state) {
                if (to == me) throw ApiError(Codes.INVALID_PARAM, "cannot invite yourself")
                if (c.state.accounts[to] == null) throw ApiError(Codes.NO_EXIST, "no such user")
                val book = c.state.intimacies
                val live = book.all.filter { it.status != Intimacies.STATUS_REJECTED }
                if (live.any { it.has(me) && it.has(to) }) throw ApiError(Codes.INVALID_PARAM, "already invited or related")
                if (type == Intimacies.TYPE_COUPLE &&
                    live.any { it.type == type && it.status == Intimacies.STATUS_CONFIRMED && (it.has(me) || it.has(to)) }
                ) throw ApiError(Codes.INVALID_PARAM, "already has a couple")
                val invite = book.add(me, to, type, Intimacies.STATUS_UNCONFIRMED)
                c.state.notifier?.notify(to, "INTIMACY_INVITE_NOTIFY",
                    jsonOf("type" to type, "userInfo" to entry(c.state, invite, to)))
            }
            null
        },
        // The invited side answers an invitation: 1 accept, 2 reject.
        Route("user/hangingIntimacy") { c ->
            val me = c.account().uid
            val status = c.p.int("status") ?: throw ApiError(Codes.INVALID_PARAM, "missing status")
            synchronized(c.state) {
                val i = find(c, me)
                if (i.invitee != me || i.status != Intimacies.STATUS_UNCONFIRMED) throw ApiError(Codes.INVALID_PARAM, "not an open invitation")
                i.status = if (status == Intimacies.STATUS_CONFIRMED) Intimacies.STATUS_CONFIRMED else Intimacies.STATUS_REJECTED
            }
            null
        },
        Route("user/dissolveIntimacy") { c ->
            val me = c.account().uid
            synchronized(c.state) {
                val i = find(c, me)
                c.state.intimacies.all.remove(i)
                c.state.notifier?.notify(i.other(me), "INTIMACY_DISSOLVE_NOTIFY",
                    jsonOf("type" to i.type, "userInfo" to entry(c.state, i, i.other(me))))
            }
            null
        },
        Route("user/unlockedFriendPosition") { c ->
            val me = c.account().uid
            synchronized(c.state) {
                val book = c.state.intimacies
                val now = book.positions(me)
                if (now >= Intimacies.MAX_FRIEND_POSITIONS) throw ApiError(Codes.INVALID_PARAM, "all positions unlocked")
                book.friendPositions[me] = now + 1
            }
            true.toJsonValue()
        },
        // The caller has been on a room's mics with these related users for `duration` more seconds:
        // each confirmed relation between them counts it; a uid the caller has no relation with is skipped.
        Route("user/reportIntimacyOnMicTime") { c ->
            val me = c.account().uid
            val duration = c.p.long("duration") ?: throw ApiError(Codes.INVALID_PARAM, "missing duration")
            if (duration <= 0) throw ApiError(Codes.INVALID_PARAM, "duration must be positive")
            val uids = c.p.longs("uids")
            synchronized(c.state) {
                c.state.intimacies.all
                    .filter { it.status == Intimacies.STATUS_CONFIRMED && it.has(me) && it.other(me) in uids }
                    .forEach { it.onMicSeconds += duration }
            }
            null
        },
        // CpWeeklyRankBoard: confirmed couples by exp, highest first, and the caller's own couple.
        Route("activity/getCpWeeklyRankBoard") { c ->
            val me = c.account().uid
            val boardTime = c.p.long("boardTime") ?: System.currentTimeMillis()
            synchronized(c.state) {
                val ranked = weeklyRanked(c.state)
                val list = ranked.mapIndexed { index, i -> rankInfo(c.state, i, index + 1) }
                val own = ranked.indexOfFirst { it.has(me) }
                val weekEnd = (boardTime / WEEK_MILLIS + 1) * WEEK_MILLIS
                jsonOf(
                    "rankBoardList" to list,
                    "selfRankInfo" to if (own >= 0) rankInfo(c.state, ranked[own], own + 1) else null,
                    "remainingTime" to maxOf(0L, weekEnd - System.currentTimeMillis()) / 1000, // seconds left in the week
                )
            }
        },
    )
}
