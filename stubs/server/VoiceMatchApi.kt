// Stand-in for the app's own server: voice matching (the app's app.match.api.VoiceMatchApi:
// match/get_voicematch_chance, match/add_voice_matching, match/query_voice_matching,
// match/cancel_voice_matching, match/take_match_order, match/show_userinfo) and its pushes
// (MATCH_ORDER_NOTIFY, MATCH_RESULT_NOTIFY, MATCH_SHOW_USERINFO_NOTIFY). A user gets [VoiceMatches.freeChances]
// free matches a day; a free match without a chance left is refused (NO_CHANCE_TO_MATCH), a paid one
// always goes in. A match asks for a woman (matchFemaleOrMale true) or a man; it is paired at once with
// a user waiting in [VoiceMatches.pool] whose profile has that gender. Else the server offers it as an
// order to every other online user (MATCH_ORDER_NOTIFY: send, taker type ONLINE_USER, the order living
// the match's time-out); the first to take it (match/take_match_order) is paired with the launcher, who
// hears the match (MATCH_RESULT_NOTIFY, and his query), and the others' offers go (taken); a cancelled
// match or one whose time-out passes ends its order (cancelled; the stand-in's own clock), and a taken
// or ended order is refused (MATCH_ORDER_COMPLETED). A match's result (CallMatchResult's fields: the
// partner and the voice channel the two talk in, a room they join as any room) is what a query answers;
// a cancelled or unknown match answers no data. In a matched call, match/show_userinfo (the body: the
// call's room id) answers the caller's profile and shows it to the partner (MATCH_SHOW_USERINFO_NOTIFY).
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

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

    /** A match offered to online users; [taken] / [ended] once taken or cancelled. */
    class Order(val id: String, val match: Match, val offeredTo: List<Long>) {
        var taken = false
        var ended = false
    }

    /** Orders by id. */
    val orders = LinkedHashMap<String, Order>()
    private var nextOrder = 1L

    fun newOrderId() = "voice-order-" + nextOrder++

    /** The two users of each matched call, by its voice channel. */
    val calls = LinkedHashMap<Long, Set<Long>>()

    fun chancesOf(uid: Long) = (freeChances - (used[uid] ?: 0)).coerceAtLeast(0)

    fun newChannel() = nextChannel++
}

object VoiceMatchApi {
    /** ServerCode.NO_CHANCE_TO_MATCH. */
    const val NO_CHANCE_TO_MATCH = 927

    /** ServerCode.MATCH_ORDER_COMPLETED: the order was taken or has ended. */
    const val MATCH_ORDER_COMPLETED = 928

    /** CallMatchResult.matchedPhase / matchedUidType of a pool user. */
    private const val PHASE_MATCHED = 1
    private const val USER_TYPE_POOL = 1
    /** TakeOrderUserType.ONLINE_USER: whom an order goes to; OrderOpType: send, taken, cancelled. */
    private const val USER_TYPE_ONLINE = 2
    private const val ORDER_SEND = 0
    private const val ORDER_TAKEN = 1
    private const val ORDER_CANCEL = 2

    /** The stand-in's clock for orders whose match times out. */
    private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "voice-match-orders").apply { isDaemon = true } }

    private fun orderNotify(o: VoiceMatches.Order, type: Int, ttl: Long) = jsonOf(
        "orderTTL" to ttl, "orderNotifyType" to type, "takeOrderUserType" to USER_TYPE_ONLINE,
        "matchOrderInfo" to jsonOf("orderId" to o.id, "matchLauncher" to o.match.uid, "matchID" to o.match.matchId),
    )

    /** Ends [o] if still open (its match cancelled or timed out): its offers go. */
    private fun endOrder(state: ServerState, m: VoiceMatches, o: VoiceMatches.Order) {
        val notify = synchronized(m) {
            if (o.taken || o.ended) return
            o.ended = true
            orderNotify(o, ORDER_CANCEL, 0)
        }
        o.offeredTo.forEach { state.notifier?.notify(it, "MATCH_ORDER_NOTIFY", notify.deepCopy()) }
    }

    /** Opens a matched call of [owner] and [other] (call under [m]'s lock): a new voice channel, its room (owned by [owner]) and its two users. */
    private fun openCall(state: ServerState, m: VoiceMatches, owner: Long, other: Long): Long {
        val ch = m.newChannel()
        synchronized(state.rooms) { state.rooms.rooms[ch] = VoiceRoom(ch, owner, "") }
        m.calls[ch] = setOf(owner, other)
        return ch
    }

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
                        "matchId" to matchId, "matchedUid" to partner, "matchVoiceChannel" to openCall(c.state, m, partner, uid),
                        "matchedPhase" to PHASE_MATCHED, "matchType" to 1, "matchedUidType" to USER_TYPE_POOL
                    )
                }
                m.matches[matchId] = match
            }
            if (partner == null) offer(c.state, m, matchId)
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
            val order = synchronized(m) {
                val match = m.matches[matchId]?.takeIf { it.uid == uid } ?: return@synchronized null
                m.matches.remove(matchId)
                m.orders.values.firstOrNull { it.match === match }
            }
            order?.let { endOrder(c.state, m, it) }
            null
        },
        // take_match_order {matchOrderId, takeOrderUserType}: an online user takes an open order; he
        // and the launcher are paired in a new voice channel.
        Route("match/take_match_order") { c ->
            val uid = c.account().uid
            val orderId = c.p.need("matchOrderId")
            val m = of(c.state)
            val (order, result) = synchronized(m) {
                val o = m.orders[orderId] ?: throw ApiError(Codes.NO_EXIST, "no order $orderId")
                if (o.taken || o.ended) throw ApiError(MATCH_ORDER_COMPLETED, "order $orderId is over")
                if (o.match.uid == uid) throw ApiError(Codes.NO_PERMISSION, "own order")
                o.taken = true
                o.match.result = jsonOf(
                    "matchId" to o.match.matchId, "matchedUid" to uid, "matchVoiceChannel" to openCall(c.state, m, o.match.uid, uid), "matchedPhase" to PHASE_MATCHED,
                    "matchType" to 1, "matchedUidType" to (c.p.int("takeOrderUserType") ?: USER_TYPE_ONLINE),
                )
                o to o.match.result!!.deepCopy()
            }
            c.state.notifier?.notify(order.match.uid, "MATCH_RESULT_NOTIFY", result)
            val taken = orderNotify(order, ORDER_TAKEN, 0)
            order.offeredTo.filter { it != uid }.forEach { c.state.notifier?.notify(it, "MATCH_ORDER_NOTIFY", taken.deepCopy()) }
            jsonOf(
                "matchOrderInfo" to taken.get("matchOrderInfo"), "matchVoiceChannel" to result.get("matchVoiceChannel"),
                "hasTakeOrderReward" to false, "rewardVoiceChatDuration" to 0L, "rewardCurrency" to Wallets.COIN, "rewardValue" to 0L,
            )
        },
        // show_userinfo (the body: the call's room id): a user of a matched call shows his profile to the other.
        Route("match/show_userinfo") { c ->
            val uid = c.account().uid
            val roomId = c.p.long("body") ?: throw ApiError(Codes.INVALID_PARAM, "missing the call's room id")
            val m = of(c.state)
            val users = synchronized(m) { m.calls[roomId] } ?: throw ApiError(Codes.NO_EXIST, "no matched call $roomId")
            if (uid !in users) throw ApiError(Codes.NO_PERMISSION, "not in call $roomId")
            val me = c.state.userInfo(uid)
            users.filter { it != uid }.forEach {
                c.state.notifier?.notify(it, "MATCH_SHOW_USERINFO_NOTIFY", jsonOf("roomId" to roomId, "showUserInfo" to me))
            }
            me
        },
    )

    /** Offers the waiting match [matchId] to every other online user, until it is taken or ends. */
    private fun offer(state: ServerState, m: VoiceMatches, matchId: Long) {
        val match = synchronized(m) { m.matches[matchId] } ?: return
        val online = synchronized(state) { state.accounts.keys.toList() }.filter { it != match.uid && state.notifier?.isOnline(it) == true }
        val (order, ttl) = synchronized(m) {
            VoiceMatches.Order(m.newOrderId(), match, online).also { m.orders[it.id] = it } to m.timeoutSeconds
        }
        val notify = orderNotify(order, ORDER_SEND, ttl)
        online.forEach { state.notifier?.notify(it, "MATCH_ORDER_NOTIFY", notify.deepCopy()) }
        clock.schedule({ endOrder(state, m, order) }, ttl, TimeUnit.SECONDS)
    }
}
