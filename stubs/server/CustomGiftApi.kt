// Stand-in for the app's own server: making and changing one's own custom gift (the app's GiftApi
// uploadCustomGift / buyUpdateCustomGiftNum). config/uploadCustomGift with no resourceId makes the
// caller's custom gift from the uploaded cover and effect (his level must reach the custom-gift level,
// [Gifts.customGiftLevel]); with his gift's resourceId it changes that gift, which uses one of its edits
// left (updateNum; none left is OP_COUNT_LIMIT). config/buyUpdateCustomGiftNum gives his gift one more
// edit for the change price ([Gifts.modifyPrice]) in coins (CURRENCY_NOT_ENOUGH when short). The gift
// lives in the custom gifts (config/getCustomGiftConfig answers it) and in the catalogue under a new
// version at each change, so the app fetches it again and gift/send sends it.
// Plain rules ([CustomGifts]): a new gift lasts [CustomGifts.lifetimeSeconds] and comes with
// [CustomGifts.edits] edits; it is approved at once (no review here); it is named after its owner.
package stubs.server

import java.util.WeakHashMap

class CustomGifts {
    /** How long a new custom gift lasts, in seconds (30 days). */
    var lifetimeSeconds = 30 * 24 * 3600L
    /** The edits a new custom gift comes with. */
    var edits = 1L
}

object CustomGiftApi {
    private val states = WeakHashMap<ServerState, CustomGifts>()

    fun of(state: ServerState): CustomGifts = synchronized(states) { states.getOrPut(state) { CustomGifts() } }

    /** The caller's own (not CP) custom gift. */
    private fun own(s: Gifts, uid: Long): ServerCustomGift? = s.customGifts.values.firstOrNull { it.owner == uid && !it.cp }

    val routes: List<Route> = listOf(
        // uploadCustomGift {animType, iconUrl, packageUrl, resourceId}: a new gift, or a change of the
        // caller's gift (a field left out keeps its value).
        Route("config/uploadCustomGift") { c ->
            val a = c.account()
            val rules = of(c.state)
            val (level, name) = synchronized(c.state) {
                (a.profile.get("level")?.asInt ?: 0) to (a.profile.get("name")?.takeIf { !it.isJsonNull }?.asString ?: "")
            }
            val s = GiftApi.of(c.state)
            synchronized(s) {
                val id = c.p.long("resourceId")
                val gift = if (id == null) {
                    if (own(s, a.uid) != null) throw ApiError(Codes.INVALID_PARAM, "the user has a custom gift")
                    if (level < s.customGiftLevel) throw ApiError(Codes.NO_PERMISSION, "level $level")
                    val newId = (s.gifts.keys + s.customGifts.keys + 0L).max() + 1
                    ServerCustomGift(
                        newId, a.uid, System.currentTimeMillis() + synchronized(rules) { rules.lifetimeSeconds } * 1000, name,
                        updateNum = synchronized(rules) { rules.edits },
                    ).also { s.customGifts[newId] = it }
                } else {
                    val g = own(s, a.uid)?.takeIf { it.id == id } ?: throw ApiError(Codes.NO_EXIST, "no such custom gift")
                    if (g.updateNum <= 0) throw ApiError(FreeGiftApi.OP_COUNT_LIMIT, "no edit left")
                    g.updateNum--
                    g.version++
                    g
                }
                c.p.str("iconUrl")?.let { gift.iconUrl = it }
                c.p.str("packageUrl")?.let { gift.packageUrl = it }
                c.p.int("animType")?.let { gift.animType = it }
                s.add(gift.toGift())
            }
            null
        },
        // buyUpdateCustomGiftNum {resourceId}: one more edit of the caller's gift, for the change price.
        Route("config/buyUpdateCustomGiftNum") { c ->
            val a = c.account()
            val s = GiftApi.of(c.state)
            val (gift, price) = synchronized(s) {
                val g = own(s, a.uid)?.takeIf { it.id == c.p.long("resourceId") } ?: throw ApiError(Codes.NO_EXIST, "no such custom gift")
                g to s.modifyPrice
            }
            takeCoins(c, a.uid, price, "giftId" to gift.id)
            synchronized(s) { gift.updateNum++ }
            WalletApi.pushBalances(c, a.uid)
            null
        },
    )
}
