// Stand-in for the app's own server: the families' weekly ranking, its rewards and the season (the
// app's FamilyApi): family/getWeeklyRankBoard (FamilyWeeklyReq boardDate, familyId, needTopMemberNum ->
// FamilyWeeklyRankListData: the families that scored in boardDate's week, best first, the asked family's
// (or the caller's) own entry, and the seconds left in this week), family/getTopOneFamilyRankInfo (that
// week's first family with its best members, FamilyStarInfoData; none before any family scores),
// family/getWeeklyConfig (FamilyReward: the rank reward table and the users the last settled week
// rewarded), family/getSeasonConfig (FamilySeasonConfigRes) and, for activity/getCommonActivityRewardInfo
// requestType 2 (CoupleWeekApi's route), the caller's family reward records.
// A family's score in a week is its members' contribution points (GroupChat.dailyPoints, the
// points of getSeasonRankBoard) of that week's days; a member's is his own. A week is the
// epoch-aligned seven days (UTC) the couple board counts down too. Operator data, kept per server in
// [FamilyWeekApi.of] for tests to set: the rank reward table (empty by default) and the season (by
// default season 1, the calendar month (UTC) of the first call here, no hidden reward, no reward
// tiers). When a call here finds a week ended that was not settled yet, each family ranked that week
// at a rank the table rewards gives each of its members the rank's rewards: one record each
// ("TOP <rank>", dated at the week's end), and those members are the last week's rewarded users.
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** The family ranking's reward table, season, settlement and reward records of one server (kept under its conversations' lock). */
class FamilyWeekly {
    /** The rank reward table: one FamilyRewardInfo a rewarded rank (rank, coins, packageId, rewards). */
    val rankRewards = ArrayList<JsonObject>()
    var seasonId = 1
    /** The season's start and end (ms). */
    var seasonStart: Long
    var seasonEnd: Long
    var showHiddenReward = false
    /** The season's reward tiers (FamilySeasonRewardLevel: minRanking, maxRanking, rewardInfoList). */
    val seasonRewards = ArrayList<JsonObject>()
    /** uid -> the family rewards given to that user (FamilyRewardRecord fields), oldest first. */
    val records = HashMap<Long, MutableList<JsonObject>>()
    /** The users the last settled week rewarded (FamilyRewardInfo fields). */
    var lastRewarded: List<JsonObject> = emptyList()
    /** The first week not settled yet (epoch weeks). */
    var nextWeek = System.currentTimeMillis() / FamilyWeekApi.WEEK_MILLIS
    private var nextPackageId = 1

    init {
        val month = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
        seasonStart = month.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        seasonEnd = month.plusMonths(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    }

    /** Rewards weekly rank [rank] with [coins] and one reward item per (name, num). */
    fun addRankReward(rank: Int, coins: Int, vararg items: Pair<String, Long>): JsonObject = jsonOf(
        "rank" to rank, "coins" to coins, "packageId" to nextPackageId, "uid" to 0L, "name" to "", "avatar" to "",
        "rewards" to CoupleRewards.rewardItems(nextPackageId++, items),
    ).also { rankRewards += it }

    /** Adds a season tier for ranks [minRanking]..[maxRanking]: one reward (rewardType, rewardValue) each. */
    fun addSeasonReward(minRanking: Int, maxRanking: Int, vararg rewards: Pair<Int, Int>): JsonObject = jsonOf(
        "minRanking" to minRanking, "maxRanking" to maxRanking,
        "rewardInfoList" to rewards.map { (type, value) -> jsonOf("rewardType" to type, "img" to "", "rewardValue" to value, "durationReward" to 0) },
    ).also { seasonRewards += it }
}

object FamilyWeekApi {
    const val WEEK_MILLIS = CoupleApi.WEEK_MILLIS
    /** Members shown with a ranked family when the call names no number. */
    private const val TOP_MEMBERS = 3

    private val states = WeakHashMap<ServerState, FamilyWeekly>()

    fun of(state: ServerState): FamilyWeekly = synchronized(states) { states.getOrPut(state) { FamilyWeekly() } }

    /** The epoch week of a day, yyyy-MM-dd or yyyyMMdd (UTC). */
    fun weekOfDay(day: String): Long? = runCatching {
        val d = if ('-' in day) LocalDate.parse(day) else LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE)
        d.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() / WEEK_MILLIS
    }.getOrNull()

    /** The days (their FamilyApi points' keys) of [week]. */
    private fun inWeek(week: Long): (String) -> Boolean = { weekOfDay(it) == week }

    /** The families that scored in [week], best first (call under the conversations' lock). */
    private fun ranked(state: ServerState, week: Long): List<Pair<GroupChat, Long>> =
        FamilyApi.rankedFamilies(state, inWeek(week)).filter { it.second > 0 }

    /** [g]'s first [top] members by their points in [week], as the app's MemberInfo. */
    private fun memberInfos(state: ServerState, g: GroupChat, week: Long, top: Int): List<JsonObject> =
        g.members.map { it to FamilyApi.pointsOf(g, it, onDay = inWeek(week)).toLong() }.sortedByDescending { it.second }.take(top)
            .mapIndexedNotNull { index, (uid, points) ->
                val u = state.userInfo(uid) ?: return@mapIndexedNotNull null
                jsonOf(
                    "coverUrl" to g.coverUrl, "familyInfo" to null, "url" to u.get("url")?.asString.orEmpty(), "uid" to uid,
                    "level" to (u.get("level")?.asInt ?: 0), "gender" to (u.get("gender")?.asInt ?: 0), "sid" to (u.get("sid")?.asLong ?: 0L),
                    "name" to u.get("name")?.asString.orEmpty(), "rankScore" to points, "ranking" to index + 1, "memberInfos" to null,
                )
            }

    /** Family [g] ranked [ranking] (0: unranked) with [score], as the app's RankFamilyInfo. */
    private fun rankEntry(state: ServerState, g: GroupChat, joined: Boolean, ranking: Int, score: Long, week: Long, top: Int) = jsonOf(
        "coverUrl" to g.coverUrl, "familyInfo" to FamilyApi.familyJson(g, joined), "url" to g.coverUrl, "uid" to g.ownerUid,
        "level" to 0, "gender" to 0, "sid" to g.groupId, "name" to g.name, "rankScore" to score, "ranking" to ranking,
        "memberInfos" to memberInfos(state, g, week, top),
    )

    /** The week a call's boardDate falls in (this week without one). */
    private fun boardWeek(c: ApiCall): Long =
        c.p.str("boardDate")?.let { weekOfDay(it) } ?: (System.currentTimeMillis() / WEEK_MILLIS)

    /** Settles every week that has ended since the last settlement (call under the conversations' lock). */
    private fun settle(state: ServerState) {
        val w = of(state)
        val now = System.currentTimeMillis() / WEEK_MILLIS
        while (w.nextWeek < now) {
            val end = (w.nextWeek + 1) * WEEK_MILLIS
            val rewarded = ArrayList<JsonObject>()
            ranked(state, w.nextWeek).forEachIndexed { index, (g, _) ->
                val tier = w.rankRewards.firstOrNull { it.get("rank").asInt == index + 1 } ?: return@forEachIndexed
                g.members.forEach { uid ->
                    w.records.getOrPut(uid) { ArrayList() } +=
                        jsonOf("time" to end, "source" to "TOP ${index + 1}", "rewards" to tier.get("rewards").deepCopy())
                    val u = state.userInfo(uid)
                    rewarded += tier.deepCopy().apply {
                        addProperty("uid", uid)
                        addProperty("name", u?.get("name")?.asString.orEmpty())
                        addProperty("avatar", u?.get("url")?.asString.orEmpty())
                    }
                }
            }
            w.lastRewarded = rewarded
            w.nextWeek++
        }
    }

    /** The FamilyReward of activity/getCommonActivityRewardInfo requestType 2: [uid]'s records, newest first. */
    fun rewardRecords(state: ServerState, uid: Long): JsonObject = synchronized(state.conversations) {
        settle(state)
        jsonOf("detailList" to of(state).records[uid].orEmpty().asReversed().map { it.deepCopy() })
    }

    val routes: List<Route> = listOf(
        Route("family/getWeeklyRankBoard") { c ->
            val uid = c.account().uid
            val week = boardWeek(c)
            val top = c.p.int("needTopMemberNum")?.takeIf { it > 0 } ?: TOP_MEMBERS
            synchronized(c.state.conversations) {
                val ranked = ranked(c.state, week)
                val own = c.p.long("familyId")?.takeIf { it != 0L }?.let { c.state.conversations.groups[it] }
                    ?: c.state.conversations.familyOf(uid)
                val ownRank = ranked.indexOfFirst { it.first === own }
                val weekEnd = (System.currentTimeMillis() / WEEK_MILLIS + 1) * WEEK_MILLIS
                jsonOf(
                    "rankInfoList" to ranked.mapIndexed { i, (g, score) -> rankEntry(c.state, g, uid in g.members, i + 1, score, week, top) },
                    "familyRankInfo" to own?.let { rankEntry(c.state, it, uid in it.members, ownRank + 1, FamilyApi.scoreOf(it, inWeek(week)), week, top) },
                    "remainingTime" to maxOf(0L, weekEnd - System.currentTimeMillis()) / 1000,
                )
            }
        },
        Route("family/getTopOneFamilyRankInfo") { c ->
            c.account()
            val week = boardWeek(c)
            val top = c.p.int("needTopMemberNum")?.takeIf { it > 0 } ?: TOP_MEMBERS
            synchronized(c.state.conversations) {
                ranked(c.state, week).firstOrNull()?.let { (g, _) ->
                    jsonOf("familyId" to g.groupId, "coverUrl" to g.coverUrl, "name" to g.name, "memberInfos" to memberInfos(c.state, g, week, top))
                }
            }
        },
        Route("family/getWeeklyConfig") { c ->
            c.account()
            synchronized(c.state.conversations) {
                settle(c.state)
                val w = of(c.state)
                jsonOf("familyRewardInfo" to w.rankRewards.map { it.deepCopy() }, "userRewardInfo" to w.lastRewarded.map { it.deepCopy() })
            }
        },
        Route("family/getSeasonConfig") { c ->
            c.account()
            synchronized(c.state.conversations) {
                val w = of(c.state)
                jsonOf(
                    "seasonId" to w.seasonId, "startTime" to w.seasonStart, "endTime" to w.seasonEnd,
                    "showHiddenReward" to w.showHiddenReward, "packageConfigList" to w.seasonRewards.map { it.deepCopy() },
                )
            }
        },
    )
}
