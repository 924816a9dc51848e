// Stand-in for the app's own server: the room rocket activity (the app's app.rocket.api.RocketActivityApi:
// activity/getRoomRocketInfo, getRoomRocketTopUser, getRoomRocketRewardInfoByLevel, getRoomRocketRewardInfo).
// A room's rocket lives in [RocketApi.rocketsOf]: the coins sent in the room this round fill the current
// level; the coins that reach a level are its [RocketRockets.Level.coins] (counted from the round's start).
// When a level is reached the rocket launches it: the round's top senders at that level get the level's
// rewards by rank (a record each), and the rocket goes on to the next level; after the last level the next
// round starts at level 1. The activity shows in a room only while [RocketRockets.show] is on.
// A gift in a room ([RocketApi.addGift], from GiftEffectsApi) fills its rocket by the gift's coins while the
// activity shows: the room's members hear the coins (URI_ROOM_ROCKET_ADD_COINS_NOTIFY, the app's
// AddRoomRocketCoinsNotify) and each level the coins launch (URI_ROOM_ROCKET_UPGRADE_NOTIFY with the room's
// cover and name, the app's RocketUpgradeNotify; then URI_ROOM_ROCKET_REWARD_NOTIFY, its RocketRewardIssueNotify).
// The next round starts at once (nextRoundStartSec 0); the levels hold no limited-time gifts.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The rocket activity of one server: its levels, and each room's rocket. */
class RocketRockets {
    /** A level: the round's coins that reach it, its rewards by rank (RewardDetailData objects). */
    class Level(val level: Int, val coins: Long, val rewards: Map<Int, List<JsonObject>> = emptyMap())

    /** A winner of a launched level. */
    class Winner(val uid: Long, val rank: Int, val coins: Long, val rewards: List<JsonObject>)

    class Record(val createTime: Long, val roomId: Long, val rank: Int, val rewards: List<JsonObject>)

    class Rocket(val roomId: Long) {
        var roundNum = 1
        var level = 1
        /** The coins sent this round. */
        var currValue = 0L
        /** Coins each user sent, by round and level. */
        val sent = mutableMapOf<Pair<Int, Int>, MutableMap<Long, Long>>()
        /** Winners of each launched level, by round and level. */
        val winners = mutableMapOf<Pair<Int, Int>, List<Winner>>()
    }

    var show = false
    var totalRoundNum = 3
    var levels = listOf(Level(1, 1_000), Level(2, 3_000), Level(3, 6_000), Level(4, 10_000))
    val rockets = mutableMapOf<Long, Rocket>()
    /** Each user's reward records, newest first. */
    val records = mutableMapOf<Long, MutableList<Record>>()

    fun rocket(roomId: Long) = rockets.getOrPut(roomId) { Rocket(roomId) }

    /**
     * [uid] sent [coins] in the room: they fill the current level, launching each level they reach.
     * Answers the levels launched, as (round, level).
     */
    fun addCoins(roomId: Long, uid: Long, coins: Long): List<Pair<Int, Int>> {
        val r = rocket(roomId)
        val launched = mutableListOf<Pair<Int, Int>>()
        var left = coins
        while (left > 0) {
            val target = levels.firstOrNull { it.level == r.level } ?: break
            val take = minOf(left, target.coins - r.currValue)
            left -= take
            r.currValue += take
            r.sent.getOrPut(r.roundNum to r.level) { mutableMapOf() }.merge(uid, take, Long::plus)
            if (r.currValue >= target.coins) {
                launched += r.roundNum to target.level
                launch(r, target)
            }
        }
        return launched
    }

    private fun launch(r: Rocket, level: Level) {
        val top = r.sent[r.roundNum to level.level].orEmpty().entries.sortedByDescending { it.value }.take(3)
        val now = System.currentTimeMillis()
        r.winners[r.roundNum to level.level] = top.mapIndexed { i, (uid, coins) ->
            val rewards = level.rewards[i + 1].orEmpty()
            records.getOrPut(uid) { mutableListOf() }.add(0, Record(now, r.roomId, i + 1, rewards))
            Winner(uid, i + 1, coins, rewards)
        }
        if (level.level < levels.maxOf { it.level }) {
            r.level = level.level + 1
        } else {
            r.roundNum++
            r.level = 1
            r.currValue = 0
        }
    }
}

object RocketApi {
    private val all = WeakHashMap<ServerState, RocketRockets>()

    fun rocketsOf(state: ServerState): RocketRockets = synchronized(all) { all.getOrPut(state) { RocketRockets() } }

    /** The room asked for: the app sends the room's id, or (the room's game banner) its owner's uid, as roomid. */
    private fun roomId(c: ApiCall): Long {
        val id = c.p.long("roomid") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomid")
        return synchronized(c.state.rooms) {
            if (id in c.state.rooms.rooms) id else c.state.rooms.rooms.values.firstOrNull { it.ownerUid == id }?.roomId ?: id
        }
    }

    private fun profile(state: ServerState, uid: Long): JsonObject? = synchronized(state) { state.accounts[uid]?.profile?.deepCopy() }

    private fun user(state: ServerState, uid: Long, vararg more: Pair<String, Any?>): JsonObject {
        val p = profile(state, uid)
        return jsonOf("uid" to uid, "name" to (p?.get("name")?.asString ?: ""), "avatar" to (p?.get("url")?.asString ?: ""), *more)
    }

    private fun rewards(list: List<JsonObject>) = JsonArray().apply { list.forEach { add(it.deepCopy()) } }

    /** [uid] sent a gift of [coins] in [roomId]: while the activity shows, the room's rocket fills and its members hear of it. */
    fun addGift(state: ServerState, roomId: Long, uid: Long, coins: Long) {
        if (coins <= 0) return
        val rr = rocketsOf(state)
        val (launched, currValue) = synchronized(rr) {
            if (!rr.show) return
            rr.addCoins(roomId, uid, coins) to rr.rocket(roomId).currValue
        }
        val room = synchronized(state.rooms) { state.rooms.rooms[roomId] } ?: return
        val members = synchronized(state.rooms) { room.members.toList() }
        fun tell(uri: String, data: JsonObject) = members.forEach { state.notifier?.notify(it, uri, data) }
        tell("URI_ROOM_ROCKET_ADD_COINS_NOTIFY", jsonOf("roomid" to roomId, "addValue" to coins, "currValue" to currValue))
        launched.forEach { (round, level) ->
            tell("URI_ROOM_ROCKET_UPGRADE_NOTIFY", jsonOf(
                "roomid" to roomId, "picurl" to room.coverUrl, "name" to room.name, "level" to level, "roundNum" to round,
                "nextRoundStartSec" to 0, "activityGiftInfos" to emptyList<Any>(),
            ))
            tell("URI_ROOM_ROCKET_REWARD_NOTIFY", jsonOf("roomid" to roomId, "roundNum" to round, "level" to level))
        }
    }

    val routes: List<Route> = listOf(
        // The room's rocket: whether the activity shows, its level, round and coins, each level's coins,
        // and (asked with showRewardInfo=1) each level's rewards.
        Route("activity/getRoomRocketInfo") { c ->
            c.account()
            val roomId = roomId(c)
            val rr = rocketsOf(c.state)
            synchronized(rr) {
                val r = rr.rocket(roomId)
                val level = rr.levels.firstOrNull { it.level == r.level }
                val prev = rr.levels.firstOrNull { it.level == r.level - 1 }?.coins ?: 0L
                val progress = if (level == null || level.coins <= prev) 0 else ((r.currValue - prev).coerceAtLeast(0) * 100 / (level.coins - prev)).toInt()
                jsonOf(
                    "show" to rr.show, "level" to r.level, "progress" to progress.coerceAtMost(100),
                    "roundNum" to r.roundNum, "totalRoundNum" to rr.totalRoundNum, "nextRoundStartSec" to 0,
                    "currValue" to r.currValue,
                    "levelInfos" to JsonArray().apply {
                        rr.levels.forEach { l ->
                            add(jsonOf("level" to l.level, "coins" to l.coins,
                                "rewards" to if (c.p.int("showRewardInfo") != 1) null else JsonObject().apply { l.rewards.forEach { (rank, list) -> add(rank.toString(), rewards(list)) } }))
                        }
                    },
                )
            }
        },
        // The round's top senders at a level, with their place.
        Route("activity/getRoomRocketTopUser") { c ->
            c.account()
            val roomId = roomId(c)
            val round = c.p.int("roundNum") ?: 0
            val level = c.p.int("level") ?: 0
            val rr = rocketsOf(c.state)
            val top = synchronized(rr) { rr.rocket(roomId).sent[round to level].orEmpty().entries.sortedByDescending { it.value }.take(3).map { it.key to it.value } }
            JsonArray().apply { top.forEachIndexed { i, (uid, coins) -> add(user(c.state, uid, "rank" to i + 1, "coins" to coins)) } }
        },
        // The users a launched level of a round rewarded.
        Route("activity/getRoomRocketRewardInfoByLevel") { c ->
            c.account()
            val roomId = roomId(c)
            val key = (c.p.int("roundNum") ?: 0) to (c.p.int("level") ?: 0)
            val rr = rocketsOf(c.state)
            val winners = synchronized(rr) { rr.rocket(roomId).winners[key].orEmpty() }
            jsonOf("rankInfo" to JsonArray().apply {
                winners.forEach { add(user(c.state, it.uid, "rank" to it.rank, "coins" to it.coins, "rewards" to rewards(it.rewards))) }
            })
        },
        // The caller's rocket rewards, a page at a time (currentPage from 1).
        Route("activity/getRoomRocketRewardInfo") { c ->
            val a = c.account()
            val page = (c.p.int("currentPage") ?: 1).coerceAtLeast(1)
            val size = (c.p.int("size") ?: 20).coerceAtLeast(1)
            val rr = rocketsOf(c.state)
            val mine = synchronized(rr) { rr.records[a.uid].orEmpty().drop((page - 1) * size).take(size) }
            jsonOf("records" to JsonArray().apply {
                mine.forEach { add(jsonOf("createTime" to it.createTime, "roomid" to it.roomId, "rank" to it.rank, "rewards" to rewards(it.rewards))) }
            })
        },
    )
}
