// Stand-in for the app's own server: the free gift's daily sends (the app's GiftApi.getFreeGiftConfig).
// A free gift (GiftType.FREE) may be sent [ServerGift.freeNum] times a day by each user, at least
// [ServerGift.freeRefreshTime] seconds apart; gift/send counts each send of it here ([countSend]) and
// refuses one over the day's number (OP_COUNT_LIMIT) or too soon after the last (OP_ACTION_LIMIT).
// config/getFreeGiftConfig answers the catalogue's free gift as the caller stands with it: freeNum the
// sends left today, freeGiftReceiveTime the last send's time (seconds; 0 before the first today).
// Plain rules: a day is a UTC calendar day; a free gift that names no daily number has [DAILY_SENDS].
package stubs.server

import java.util.WeakHashMap

class FreeGiftSends {
    /** "uid:giftId" -> the UTC day (days since the epoch) of the sends counted, how many, the last one's time (ms). */
    val sends = LinkedHashMap<String, Triple<Long, Long, Long>>()

    /** [uid]'s sends of [giftId] today, and the last one's time (ms; 0 when none today). */
    fun today(uid: Long, giftId: Long, now: Long): Pair<Long, Long> =
        sends["$uid:$giftId"]?.takeIf { it.first == now / DAY }?.let { it.second to it.third } ?: (0L to 0L)

    companion object {
        const val DAY = 24 * 3600 * 1000L
    }
}

object FreeGiftApi {
    /** How many times a day a free gift may be sent when its catalogue entry names no number. */
    const val DAILY_SENDS = 3L
    /**
     * The app's ServerCode.OP_COUNT_LIMIT (the day's sends used up; CustomGiftApi: no edit left) and
     * OP_ACTION_LIMIT (too soon).
     */
    const val OP_COUNT_LIMIT = 565
    const val OP_ACTION_LIMIT = 578

    private val states = WeakHashMap<ServerState, FreeGiftSends>()

    fun of(state: ServerState): FreeGiftSends = synchronized(states) { states.getOrPut(state) { FreeGiftSends() } }

    /** gift/send's check of a free gift: refused over the day's number or too soon, else counted. */
    fun countSend(state: ServerState, uid: Long, gift: ServerGift) {
        if (gift.type != GiftApi.GIFT_FREE) return
        val s = of(state)
        val now = System.currentTimeMillis()
        synchronized(s) {
            val (sent, last) = s.today(uid, gift.id, now)
            if (sent >= gift.freeNum) throw ApiError(OP_COUNT_LIMIT, "the free gift is used up today")
            if (last > 0 && now - last < gift.freeRefreshTime * 1000) throw ApiError(OP_ACTION_LIMIT, "too soon")
            s.sends["$uid:${gift.id}"] = Triple(now / FreeGiftSends.DAY, sent + 1, now)
        }
    }

    val routes: List<Route> = listOf(
        // getFreeGiftConfig: the catalogue's free gift on sale (the first by sort; null when none),
        // with the caller's sends left today and the time of his last one.
        Route("config/getFreeGiftConfig") { c ->
            val a = c.account()
            val gifts = GiftApi.of(c.state)
            val gift = synchronized(gifts) {
                gifts.gifts.values.filter { it.type == GiftApi.GIFT_FREE && it.status != GiftApi.STATUS_OFFLINE }.minByOrNull { it.sort }
            } ?: return@Route null
            val s = of(c.state)
            val (sent, last) = synchronized(s) { s.today(a.uid, gift.id, System.currentTimeMillis()) }
            gift.toJson().apply {
                addProperty("freeNum", maxOf(0L, gift.freeNum - sent))
                addProperty("freeGiftReceiveTime", last / 1000)
            }
        },
    )
}
