// Stand-in for the app's own server: the couple weekly page's rewards (the app's CoupleApi):
// activity/getCpFerrisWheel (the week's first FERRIS_SEATS couples of the board CoupleApi's
// activity/getCpWeeklyRankBoard serves, as CpFerrisWheel), activity/getCpRankingRewards (the ranking
// reward tiers, CpRankingRewards), activity/getCpUserLevelRewards (the love-value reward tiers,
// CpUserLevelReward; canGetRewardFlag 1 once the caller's couple's love value, its exp as the board
// scores it, reaches the tier's contributeThreshold) and activity/getCommonActivityRewardInfo
// (requestType 1: the caller's couple award history, CommonActivityRewardInfo2; requestType 2 is the
// family ranking's, answered by FamilyWeekApi).
// Operator data, kept per server in [CoupleWeekApi.of] for tests to set: both reward tables, empty
// by default. The award history is what the weekly settlement gave: a week is the epoch-aligned
// seven days the board's remainingTime counts down (UTC); when a call here finds a week ended that
// was not settled yet, each couple the board then ranks within a ranking tier gets that tier's
// rewards, both partners one record each ("TOP <rank>", dated at the week's end).
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The couple reward tables and the award records of one server (kept under its state's lock). */
class CoupleRewards {
    /** Ranking tiers (CpRankingRewards fields), in rank order. */
    val rankingTiers = ArrayList<JsonObject>()
    /** Love-value tiers (CpUserLevelReward fields but canGetRewardFlag), lowest threshold first. */
    val levelTiers = ArrayList<JsonObject>()
    /** uid -> the awards given to that user (CommonActivityRewardInfoData fields), oldest first. */
    val awards = HashMap<Long, MutableList<JsonObject>>()
    /** The first week not settled yet (epoch weeks); the server's start week at first. */
    var nextWeek = System.currentTimeMillis() / CoupleApi.WEEK_MILLIS
    private var nextPackageId = 1

    /** Adds a tier for ranks [minRank]..[maxRank] with one reward item per (name, num). */
    fun addRankingTier(minRank: Int, maxRank: Int, vararg items: Pair<String, Long>): JsonObject = jsonOf(
        "minRank" to minRank, "maxRank" to maxRank, "channel" to "", "source" to 0, "rewardPackageId" to nextPackageId,
        "contributeThreshold" to 0, "rewardItems" to rewardItems(nextPackageId++, items),
    ).also { rankingTiers += it }

    /** Adds a tier reached at a love value of [threshold], with one reward item per (name, num). */
    fun addLevelTier(threshold: Int, vararg items: Pair<String, Long>): JsonObject = jsonOf(
        "channel" to "", "source" to 0, "rewardPackageId" to nextPackageId, "contributeThreshold" to threshold,
        "rewardItems" to rewardItems(nextPackageId++, items),
    ).also { levelTiers += it }

    companion object {
        /** Reward items (the fields of both CpRankingReward and the family's RankRewards) of package [packageId]. */
        fun rewardItems(packageId: Int, items: Array<out Pair<String, Long>>) = items.mapIndexed { i, (name, num) ->
            jsonOf(
                "id" to packageId * 100 + i, "packageId" to packageId, "rewardResourceType" to 1, "rewardResourceId" to 0,
                "rewardResourceName" to name, "rewardResourceUrl" to "", "dynamicResourceUrl" to "", "rewardDuration" to 0L,
                "rewardNum" to 1, "num" to num, "goodIdLengthType" to 0, "issueToPackage" to 0, "probability" to 0,
                "carveUpNum" to 0, "jumpId" to 0L, "rewardEffectTime" to 0L, "source" to 0, "status" to 0,
            )
        }
    }
}

object CoupleWeekApi {
    /** The ferris wheel's seats. */
    private const val FERRIS_SEATS = 5
    /** requestType of activity/getCommonActivityRewardInfo. */
    private const val REWARDS_COUPLE = 1
    private const val REWARDS_FAMILY = 2

    private val states = WeakHashMap<ServerState, CoupleRewards>()

    fun of(state: ServerState): CoupleRewards = synchronized(states) { states.getOrPut(state) { CoupleRewards() } }

    /** Settles every week that has ended since the last settlement (call under the state's lock). */
    private fun settle(state: ServerState) {
        val r = of(state)
        val now = System.currentTimeMillis() / CoupleApi.WEEK_MILLIS
        while (r.nextWeek < now) {
            val end = (r.nextWeek + 1) * CoupleApi.WEEK_MILLIS
            CoupleApi.weeklyRanked(state).forEachIndexed { index, couple ->
                val rank = index + 1
                val tier = r.rankingTiers.firstOrNull { rank in it.get("minRank").asInt..it.get("maxRank").asInt } ?: return@forEachIndexed
                listOf(couple.inviter, couple.invitee).forEach { uid ->
                    r.awards.getOrPut(uid) { ArrayList() } += jsonOf(
                        "date" to end, "rewardSourceContent" to "TOP $rank", "rewardItemList" to tier.get("rewardItems").deepCopy(),
                    )
                }
            }
            r.nextWeek++
        }
    }

    val routes: List<Route> = listOf(
        // The wheel's seats: the board's first couples, each with both partners, its id, rank and score.
        Route("activity/getCpFerrisWheel") { c ->
            c.account()
            synchronized(c.state) {
                CoupleApi.weeklyRanked(c.state).take(FERRIS_SEATS).mapIndexed { index, i -> CoupleApi.rankInfo(c.state, i, index + 1) }.toJsonValue()
            }
        },
        Route("activity/getCpRankingRewards") { c ->
            c.account()
            synchronized(c.state) { of(c.state).rankingTiers.map { it.deepCopy() }.toJsonValue() }
        },
        // The love-value tiers, each flagged reached (1) or not (0) by the caller's couple's love value.
        Route("activity/getCpUserLevelRewards") { c ->
            val me = c.account().uid
            synchronized(c.state) {
                val love = CoupleApi.weeklyRanked(c.state).firstOrNull { it.has(me) }?.exp ?: 0L
                of(c.state).levelTiers.map { tier ->
                    tier.deepCopy().apply { addProperty("canGetRewardFlag", if (love >= get("contributeThreshold").asLong) 1 else 0) }
                }.toJsonValue()
            }
        },
        // The caller's award history, newest first: the couple's (requestType 1) or the family ranking's (2).
        Route("activity/getCommonActivityRewardInfo") { c ->
            val me = c.account().uid
            when (c.p.int("requestType")) {
                REWARDS_COUPLE -> synchronized(c.state) {
                    settle(c.state)
                    jsonOf("detailList" to of(c.state).awards[me].orEmpty().asReversed().map { it.deepCopy() })
                }
                REWARDS_FAMILY -> FamilyWeekApi.rewardRecords(c.state, me)
                else -> throw ApiError(Codes.INVALID_PARAM, "requestType must be $REWARDS_COUPLE or $REWARDS_FAMILY")
            }
        },
    )
}
