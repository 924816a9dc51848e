// Stand-in for the app's own server: voice matching (the app's app.match.api.VoiceMatchApi:
// match/get_voicematch_chance, match/add_voice_matching, match/query_voice_matching,
// match/cancel_voice_matching). A user gets [VoiceMatches.freeChances] free matches a day; a free
// match without a chance left is refused (NO_CHANCE_TO_MATCH), a paid one always goes in. A match
// asks for a woman (matchFemaleOrMale true) or a man; it is paired at once with a user waiting in
// [VoiceMatches.pool] whose profile has that gender, else it waits. Its result (CallMatchResult's
// fields: the partner and the voice channel the two talk in, a room they join as any room) is what a query answers; a cancelled
// or unknown match answers no data.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The voice matches of one server. */
class VoiceMatches {
    /** One match a user started; [result] is set once a partner is found. */
    class Match(val matchId: Long, val uid: Long, val wantFemale: Boolean, val paid: Boolean) {
        var result: JsonObject? = null
    }

    var freeChances = 3
    var timeoutSeconds = 30L
    var queryIntervalSeconds = 1L
    var paidCoinPrice = 10
    var entranceVisible = true

    /** Free matches used, by uid. */
    val used = HashMap<Long, Int>()

    /** Users waiting to be matched (as another phone's match would), by uid. */
    val pool = LinkedHashSet<Long>()

    /** The matches the app started, by the id it gave them. */
    val matches = LinkedHashMap<Long, Match>()
    private var nextChannel = 880_001L

    fun chancesOf(uid: Long) = (freeChances - (used[uid] ?: 0)).coerceAtLeast(0)

    fun newChannel() = nextChannel++
}

object VoiceMatchApi {
    /** ServerCode.NO_CHANCE_TO_MATCH. */
    const val NO_CHANCE_TO_MATCH = 927

    /** CallMatchResult.matchedPhase / matchedUidType of a pool user. */
    private const val PHASE_MATCHED = 1
    private const val USER_TYPE_POOL = 1

    private val all = WeakHashMap<ServerState, VoiceMatches>()

    fun of(state: ServerState): VoiceMatches = synchronized(all) { all.getOrPut(state) { VoiceMatches() } }

    private fun genderOf(state: ServerState, uid: Long): Int =
        synchronized(state) { state.accounts[uid]?.profile?.get("gender")?.asInt ?: -1 }

    val routes: List<Route> = listOf(
        Route("match/get_voicematch_chance") { c ->
            val uid = c.account().uid
            val m = of(c.state)
            synchronized(m) {
                jsonOf(
                    "matchTimeutSeconds" to m.timeoutSeconds, "matchQueryInterval" to m.queryIntervalSeconds,
                    "matchChance" to m.chancesOf(uid), "paidMatchCoinPrice" to m.paidCoinPrice,
                    "entranceVisible" to m.entranceVisible
                )
            }
        },
        Route("match/add_voice_matching") { c ->
            val uid = c.account().uid
            val matchId = c.p.long("matchId") ?: throw ApiError(Codes.INVALID_PARAM, "missing matchId")
            val wantFemale = c.p.bool("matchFemaleOrMale") ?: throw ApiError(Codes.INVALID_PARAM, "missing matchFemaleOrMale")
            val paid = c.p.bool("paidMatch") == true
            val wanted = if (wantFemale) 0 else 1
            val m = of(c.state)
            val poolUids = synchronized(m) { m.pool.toList() }
            val partner = poolUids.firstOrNull { it != uid && genderOf(c.state, it) == wanted }
            synchronized(m) {
                if (!paid) {
                    if (m.chancesOf(uid) <= 0) throw ApiError(NO_CHANCE_TO_MATCH, "no match chance left")
                    m.used[uid] = (m.used[uid] ?: 0) + 1
                }
                val match = VoiceMatches.Match(matchId, uid, wantFemale, paid)
                if (partner != null) {
                    m.pool.remove(partner)
                    match.result = jsonOf(
                        "matchId" to matchId, "matchedUid" to partner, "matchVoiceChannel" to m.newChannel().also { ch -> synchronized(c.state.rooms) { c.state.rooms.rooms[ch] = VoiceRoom(ch, partner, "") } },
                        "matchedPhase" to PHASE_MATCHED, "matchType" to 1, "matchedUidType" to USER_TYPE_POOL
                    )
                }
                m.matches[matchId] = match
            }
            null
        },
        Route("match/query_voice_matching") { c ->
            val uid = c.account().uid
            val matchId = c.p.long("matchId") ?: throw ApiError(Codes.INVALID_PARAM, "missing matchId")
            val m = of(c.state)
            synchronized(m) { m.matches[matchId]?.takeIf { it.uid == uid }?.result?.deepCopy() }
        },
        Route("match/cancel_voice_matching") { c ->
            val uid = c.account().uid
            val matchId = c.p.long("matchId") ?: throw ApiError(Codes.INVALID_PARAM, "missing matchId")
            val m = of(c.state)
            synchronized(m) { if (m.matches[matchId]?.uid == uid) m.matches.remove(matchId) }
            null
        },
    )
}
