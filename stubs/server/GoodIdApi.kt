// Stand-in for the app's own server: custom IDs sold in the store (the app's StoreHttpApi getGoodsId /
// getGoodsState / getGoodsByFilter: goods/getGoodIdInfo, goods/getUserGoodIdInfo, goods/buyGoodId).
// goods/getGoodIdInfo answers an ID's prices, or GOOD_ALREADY_SOLD when another user holds it and
// GOOD_INVALID when it is not for sale; goods/buyGoodId takes the chosen price's coins
// (CURRENCY_NOT_ENOUGH when short) and makes the ID the caller's for its duration (from its expiry when
// he renews it; another ID he held is given up); his profile then carries it (UserInfo.goodIdInfo).
// goods/getUserGoodIdInfo answers the ID a user holds. An ID whose time is over is no one's. A backpack ID
// card (BackpackApi) gives an ID the same way.
// Plain rules ([GoodIds]): an ID is offered for [GoodIds.months] months of 30 days at [GoodIds.monthPrice]
// coins a month, without discount (discount 100, discountId the months); an ID that is a user's short
// ID is not for sale.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

class GoodIds {
    /** ID -> its holder and when it runs out (ms). */
    val held = LinkedHashMap<Long, Pair<Long, Long>>()
    var monthPrice = 1000L
    var months = listOf(1, 3)

    fun prices(): List<JsonObject> = months.map {
        jsonOf("discountId" to it.toLong(), "price" to it * monthPrice, "duration" to it * MONTH, "discount" to 100)
    }

    companion object {
        const val MONTH = 30 * 24 * 3600 * 1000L
    }
}

object GoodIdApi {
    /** The app's ServerCode.GOOD_ALREADY_SOLD. */
    private const val GOOD_ALREADY_SOLD = 915

    private val states = WeakHashMap<ServerState, GoodIds>()

    fun of(state: ServerState): GoodIds = synchronized(states) { states.getOrPut(state) { GoodIds() } }

    /** Drops the IDs whose time is over, from the list and from their holders' profiles. */
    private fun dropExpired(c: ApiCall, s: GoodIds) {
        val now = System.currentTimeMillis()
        val over = synchronized(s) { s.held.filter { it.value.second <= now }.also { o -> o.keys.forEach { s.held.remove(it) } } }
        synchronized(c.state) {
            over.forEach { (id, h) ->
                val p = c.state.accounts[h.first]?.profile ?: return@forEach
                if (p.get("goodIdInfo")?.takeIf { it.isJsonObject }?.asJsonObject?.get("goodId")?.asLong == id) p.remove("goodIdInfo")
            }
        }
    }

    /** Whether a user other than [uid] holds [id] (bought and not run out, or on his profile). */
    fun heldByOther(c: ApiCall, uid: Long, id: Long): Boolean {
        val s = of(c.state)
        dropExpired(c, s)
        return synchronized(s) { s.held[id]?.first?.let { it != uid } == true } || synchronized(c.state) {
            c.state.accounts.values.any { a ->
                a.uid != uid && (a.profile.get("goodId")?.takeIf { it.isJsonPrimitive }?.asLong == id ||
                    a.profile.get("goodIdInfo")?.takeIf { it.isJsonObject }?.asJsonObject?.get("goodId")?.asLong == id)
            }
        }
    }

    /** Refuses [id] for [uid]: a short ID is not for sale; one another user holds is sold. */
    private fun check(c: ApiCall, uid: Long, id: Long) {
        val shortId = synchronized(c.state) { c.state.accounts.values.any { it.uid != uid && it.shortId == id } }
        if (shortId || id <= 0) throw ApiError(StoreApi.GOOD_INVALID, "not for sale")
        if (heldByOther(c, uid, id)) throw ApiError(GOOD_ALREADY_SOLD, "sold")
    }

    /** Makes [id] [uid]'s for [duration] ms (from its expiry when he holds it already; another ID he held is given up); his profile then carries it. */
    fun hold(c: ApiCall, uid: Long, id: Long, duration: Long) {
        val s = of(c.state)
        val expire = synchronized(s) {
            val from = s.held[id]?.takeIf { it.first == uid }?.second ?: System.currentTimeMillis()
            s.held.entries.removeIf { it.value.first == uid && it.key != id }
            (from + duration).also { s.held[id] = uid to it }
        }
        synchronized(c.state) { c.state.accounts[uid]?.profile?.add("goodIdInfo", jsonOf("goodId" to id, "uid" to uid, "expire" to expire)) }
    }

    val routes: List<Route> = listOf(
        // getGoodIdInfo {goodId}: the ID and its prices.
        Route("goods/getGoodIdInfo") { c ->
            val a = c.account()
            val id = c.p.long("goodId") ?: throw ApiError(Codes.INVALID_PARAM, "goodId")
            val s = of(c.state)
            check(c, a.uid, id)
            jsonOf("goodId" to id, "prices" to synchronized(s) { s.prices() })
        },
        // getUserGoodIdInfo {uid}: the ID that user holds, or none.
        Route("goods/getUserGoodIdInfo") { c ->
            c.account()
            val uid = c.p.long("uid") ?: throw ApiError(Codes.INVALID_PARAM, "uid")
            val s = of(c.state)
            dropExpired(c, s)
            val held = synchronized(s) { s.held.entries.firstOrNull { it.value.first == uid } }
            jsonOf("seqid" to 0L, "goodIdInfo" to held?.let { jsonOf("goodId" to it.key, "uid" to uid, "expire" to it.value.second) })
        },
        // buyGoodId {goodId, discount: the chosen price's discountId}: the ID is the caller's for that price's duration.
        Route("goods/buyGoodId") { c ->
            val a = c.account()
            val id = c.p.long("goodId") ?: throw ApiError(Codes.INVALID_PARAM, "goodId")
            val s = of(c.state)
            check(c, a.uid, id)
            val price = synchronized(s) { s.prices().firstOrNull { it.get("discountId").asLong == c.p.long("discount") } }
                ?: throw ApiError(Codes.INVALID_PARAM, "no such price")
            takeCoins(c, a.uid, price.get("price").asLong, "goodId" to id)
            hold(c, a.uid, id, price.get("duration").asLong)
            WalletApi.pushBalances(c, a.uid)
            null
        },
    )
}
