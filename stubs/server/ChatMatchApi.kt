// Stand-in for the app's own server: text chat matching (the app's app.match.MatchApi: match/get_match_chance,
// match/add_matching, match/query_matching, match/cancel_matching) and the match's push (MATCH_RESULT_NOTIFY,
// the app's ChatMatchResult, to each of the two users). A user has [ChatMatches.freeChances] matches; each
// match started uses one, and none left is refused (NO_CHANCE_TO_MATCH). A match asks for a woman
// (matchFemaleOrMale true) or a man; it is paired at once with the longest-waiting match of another
// user that is still inside its time-out ([ChatMatches.timeoutSeconds], what get_match_chance tells the
// app), where each of the two users whose profile gender is set has the gender the other asked for;
// else it waits; a user waits with one match at a time (a new one ends his earlier waiting one). A
// query answers the match (matchedUid 0 while it waits); a cancelled, ended, unknown or timed-out
// unpaired match answers no data, and no one is paired with it.
package stubs.server

import java.util.WeakHashMap

/** The text chat matches of one server. */
class ChatMatches {
    class Match(val matchId: Long, val uid: Long, val wantFemale: Boolean, val since: Long) {
        var matchedUid = 0L
    }

    var freeChances = 3
    var timeoutSeconds = 30L
    var queryIntervalSeconds = 1L
    var entranceVisible = true

    /** Matches used, by uid. */
    val used = HashMap<Long, Int>()

    /** The matches started, by user and the id the user's app gave them. */
    val matches = LinkedHashMap<Pair<Long, Long>, Match>()

    fun chancesOf(uid: Long) = (freeChances - (used[uid] ?: 0)).coerceAtLeast(0)

    fun waiting(m: Match, now: Long) = m.matchedUid == 0L && now - m.since < timeoutSeconds * 1000
}

object ChatMatchApi {
    /** ChatMatchResult.matchedPhase: 0 waiting, 1 paired. */
    private const val PHASE_MATCHED = 1

    private val all = WeakHashMap<ServerState, ChatMatches>()

    fun of(state: ServerState): ChatMatches = synchronized(all) { all.getOrPut(state) { ChatMatches() } }

    private fun genderOf(state: ServerState, uid: Long): Int =
        synchronized(state) { state.accounts[uid]?.profile?.get("gender")?.takeIf { !it.isJsonNull }?.asInt ?: -1 }

    /** Whether [uid]'s profile gender (when set) is the one [wantFemale] asks for (Gender: 0 female, 1 male). */
    private fun fits(state: ServerState, uid: Long, wantFemale: Boolean): Boolean {
        val g = genderOf(state, uid)
        return g == -1 || g == (if (wantFemale) 0 else 1)
    }

    private fun result(m: ChatMatches.Match) =
        jsonOf("matchId" to m.matchId, "matchedUid" to m.matchedUid, "matchedPhase" to if (m.matchedUid != 0L) PHASE_MATCHED else 0)

    val routes: List<Route> = listOf(
        Route("match/get_match_chance") { c ->
            val uid = c.account().uid
            val m = of(c.state)
            synchronized(m) {
                jsonOf("matchTimeutSeconds" to m.timeoutSeconds, "matchQueryInterval" to m.queryIntervalSeconds,
                    "matchChance" to m.chancesOf(uid), "entranceVisible" to m.entranceVisible)
            }
        },
        Route("match/add_matching") { c ->
            val uid = c.account().uid
            val matchId = c.p.long("matchId") ?: throw ApiError(Codes.INVALID_PARAM, "missing matchId")
            val wantFemale = c.p.bool("matchFemaleOrMale") ?: throw ApiError(Codes.INVALID_PARAM, "missing matchFemaleOrMale")
            val m = of(c.state)
            val now = System.currentTimeMillis()
            val waiting = synchronized(m) {
                if (m.chancesOf(uid) <= 0) throw ApiError(VoiceMatchApi.NO_CHANCE_TO_MATCH, "no match chance left")
                m.used[uid] = (m.used[uid] ?: 0) + 1
                m.matches.values.filter { it.uid != uid && m.waiting(it, now) }
            }
            val partner = waiting.firstOrNull { fits(c.state, it.uid, wantFemale) && fits(c.state, uid, it.wantFemale) }
            val match = ChatMatches.Match(matchId, uid, wantFemale, now)
            val paired = synchronized(m) {
                m.matches.values.removeIf { it.uid == uid && it.matchedUid == 0L }
                m.matches[uid to matchId] = match
                // Taken only if still waiting: another call may have paired it meanwhile.
                if (partner == null || !m.waiting(partner, now)) null else {
                    partner.matchedUid = uid
                    match.matchedUid = partner.uid
                    listOf(result(partner) to partner.uid, result(match) to uid)
                }
            }
            paired?.forEach { (notify, to) -> c.state.notifier?.notify(to, "MATCH_RESULT_NOTIFY", notify) }
            null
        },
        Route("match/query_matching") { c ->
            val uid = c.account().uid
            val matchId = c.p.long("matchId") ?: throw ApiError(Codes.INVALID_PARAM, "missing matchId")
            val m = of(c.state)
            synchronized(m) {
                m.matches[uid to matchId]?.takeIf { it.matchedUid != 0L || m.waiting(it, System.currentTimeMillis()) }?.let { result(it) }
            }
        },
        Route("match/cancel_matching") { c ->
            val uid = c.account().uid
            val matchId = c.p.long("matchId") ?: throw ApiError(Codes.INVALID_PARAM, "missing matchId")
            val m = of(c.state)
            synchronized(m) { if (m.matches[uid to matchId]?.matchedUid == 0L) m.matches.remove(uid to matchId) }
            null
        },
    )
}
