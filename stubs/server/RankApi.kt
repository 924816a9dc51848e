// Stand-in for the app's own server: rank boards and their rewards (the app's app.rank.api.RankApi:
// rankboard/get for one board (range, type, time) ordered by score with the caller's own row,
// rankboard/getTopInfo for the first three of each type, activity/getBoardRewardInfo for the reward
// tiers of the boards and the time left until they are given). Scores and tiers live in
// [RankApi.ranksOf]; every answer is worked out from them and the caller.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The rank state of one server: scores per board, reward tiers per board type, the reward time. */
class Ranks {
    /** A board: range (0 region, 1 KSA, 3 global ...), type (0 party, 1 gifters, 2 stars), time (0 day, 1 week, 2 month). */
    data class Board(val range: Int, val type: Int, val time: Int)

    /** board -> uid (or room id for party boards) -> score. */
    val scores = LinkedHashMap<Board, LinkedHashMap<Long, Long>>()
    /** board type -> reward tiers (RankRewardItem fields), in rank order. */
    val rewards = LinkedHashMap<Int, MutableList<JsonObject>>()
    /** When (epoch seconds) the rewards are next given; 0: a week from the first call. */
    var rewardAt = 0L

    fun addScore(board: Board, uid: Long, score: Long) {
        val m = scores.getOrPut(board) { LinkedHashMap() }
        m[uid] = (m[uid] ?: 0L) + score
    }

    /** Adds a tier for ranks [minRank]..[maxRank] of board [type] with one reward item per (name, num); a name is the reward's per-language JSON map ({"en": ...}) as the app reads it. */
    fun addRewardTier(type: Int, minRank: Int, maxRank: Int, vararg items: Pair<String, Long>): JsonObject {
        val tier = jsonOf(
            "minRank" to minRank, "maxRank" to maxRank, "rewardPackageId" to (type * 100 + minRank),
            "rewardItems" to items.mapIndexed { i, (name, num) ->
                jsonOf(
                    "id" to (type * 1000L + minRank * 10L + i), "jumpId" to 0L, "status" to 0, "rewardResourceType" to 1,
                    "rewardResourceId" to 0L, "rewardResourceName" to name, "rewardResourceUrl" to "",
                    "dynamicResourceUrl" to "", "rewardNum" to 0, "rewardDuration" to 0L, "num" to num,
                )
            },
        )
        rewards.getOrPut(type) { mutableListOf() }.add(tier)
        return tier
    }

    /** The board's rows, highest score first (ties: who scored first). */
    fun ordered(board: Board): List<Pair<Long, Long>> =
        scores[board].orEmpty().entries.sortedByDescending { it.value }.map { it.key to it.value }
}

object RankApi {
    private val ranks = WeakHashMap<ServerState, Ranks>()

    fun ranksOf(state: ServerState): Ranks = synchronized(ranks) { ranks.getOrPut(state) { Ranks() } }

    private fun row(state: ServerState, uid: Long, score: Long): JsonObject {
        val flag = synchronized(state) { state.accounts[uid]?.profile?.get("countryFlag")?.takeIf { it.isJsonPrimitive }?.asString }
        return jsonOf("uid" to uid, "rankScore" to score, "countryFlag" to flag)
    }

    private fun board(c: ApiCall): Ranks.Board {
        val info = c.p.body.get("boardInfo")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: throw ApiError(Codes.INVALID_PARAM, "missing boardInfo")
        fun field(name: String) = info.get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0
        return Ranks.Board(field("range"), field("type"), field("time"))
    }

    val routes: List<Route> = listOf(
        // RankListRes: the board's rows in score order and the caller's own row (score 0 when absent).
        Route("rankboard/get") { c ->
            val me = c.account().uid
            val b = board(c)
            val r = ranksOf(c.state)
            val rows = synchronized(r) { r.ordered(b) }
            jsonOf(
                "boardInfo" to jsonOf("range" to b.range, "type" to b.type, "time" to b.time),
                "boardRankInfos" to rows.map { (uid, score) -> row(c.state, uid, score) },
                "userRankInfo" to row(c.state, me, rows.firstOrNull { it.first == me }?.second ?: 0L),
                "scoreType" to if (b.type == 2) 1 else 0,
            )
        },
        // {type: {time: [first three rows]}} of the asked range.
        Route("rankboard/getTopInfo") { c ->
            c.account()
            val range = c.p.body.get("boardInfo")?.takeIf { it.isJsonObject }?.asJsonObject?.get("range")?.asInt ?: 0
            val r = ranksOf(c.state)
            val out = JsonObject()
            synchronized(r) {
                for (b in r.scores.keys.filter { it.range == range }) {
                    val byTime = out.get(b.type.toString())?.asJsonObject ?: JsonObject().also { out.add(b.type.toString(), it) }
                    byTime.add(b.time.toString(), r.ordered(b).take(3).map { (uid, score) -> row(c.state, uid, score) }.toJsonValue())
                }
            }
            out
        },
        // RankRewardRes: seconds left until the rewards are given and the tiers of each board type.
        Route("activity/getBoardRewardInfo") { _c ->
            val r = ranksOf(_c.state)
            synchronized(r) {
                val now = System.currentTimeMillis() / 1000
                if (r.rewardAt == 0L) r.rewardAt = now + 7 * 24 * 3600
                jsonOf(
                    "remainingTime" to (r.rewardAt - now).coerceAtLeast(0L),
                    "topPartyRewards" to r.rewards[0]?.map { it.deepCopy() },
                    "topGiferRewards" to r.rewards[1]?.map { it.deepCopy() },
                    "topStarRewards" to r.rewards[2]?.map { it.deepCopy() },
                )
            }
        },
    )
}
