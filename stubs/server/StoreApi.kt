// Stand-in for the app's own server: the store calls (the app's http.StoreHttpApi, goods/*). The
// store sells goods from a catalog ([StoreApi.of]: StoreGoodsInfo fields, per store type and good
// type); goods/getStoreGoodsList lists one shelf, goods/buyGoods sells one good for its coins from
// the caller's wallet (ServerState.wallets) and grants it through the backpack's state
// (BackpackApi.of(state).grant), so it shows among the goods the backpack lists; goods/use/{id}/{op}
// wears or takes off a good the caller owns. Every answer is worked out from the state.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One good on sale (the app's StoreGoodsInfo). [validPeriod] is seconds, 0 or less forever. */
class StoreGood(
    val id: Long, val goodsType: Int, val goldCoins: Long, val validPeriod: Long,
    val storeType: Int = 0, val url: String = "", val intimacyType: Int = 0,
) {
    fun toJson(): JsonObject = jsonOf(
        "id" to id, "goodsType" to goodsType, "goldCoins" to goldCoins, "payType" to 0, "previewUrl" to url,
        "url" to url, "dynamicResourceUrl" to "", "newDynamicResourceUrl" to null, "newAnimType" to 0,
        "validPeriod" to validPeriod, "scaleRatio" to 1.0f, "originalGoldCoins" to goldCoins.toInt(),
        "intimacyType" to intimacyType, "parentId" to 0L, "childGoodsList" to null, "extraConfig" to null,
    )
}

class Store {
    val goods = LinkedHashMap<Long, StoreGood>()

    fun add(good: StoreGood): StoreGood = good.also { goods[it.id] = it }
}

object StoreApi {
    /** The app's ServerCode.GOOD_INVALID: no such good on sale. */
    const val GOOD_INVALID = 916

    private val states = WeakHashMap<ServerState, Store>()

    fun of(state: ServerState): Store = synchronized(states) { states.getOrPut(state) { Store() } }

    val routes: List<Route> = listOf(
        // getStoreGoodsList {goodsType, storeType, platform, versionCode}: one shelf of the store.
        Route("goods/getStoreGoodsList") { c ->
            c.account()
            val goodsType = c.p.int("goodsType")
            val storeType = c.p.int("storeType") ?: 0
            val s = of(c.state)
            synchronized(s) {
                s.goods.values.filter { it.storeType == storeType && (goodsType == null || it.goodsType == goodsType) }
                    .map { it.toJson() }.toJsonValue()
            }
        },
        // buyGoods {goodsId}: takes the good's coins from the caller and grants it (for its valid
        // period, longer when already owned). Refused without enough coins (CURRENCY_NOT_ENOUGH).
        Route("goods/buyGoods") { c ->
            val a = c.account()
            val s = of(c.state)
            val good = synchronized(s) { s.goods[c.p.long("goodsId") ?: -1L] } ?: throw ApiError(GOOD_INVALID, "no such good")
            synchronized(c.state) {
                val w = c.state.wallets
                val have = w.balance(a.uid, Wallets.COIN)
                if (have < good.goldCoins) throw ApiError(Wallets.CURRENCY_NOT_ENOUGH, "not enough coins")
                w.setBalance(a.uid, Wallets.COIN, have - good.goldCoins)
                w.coinRecords.getOrPut(a.uid) { ArrayList() } += jsonOf(
                    "coins" to -good.goldCoins, "goodsId" to good.id, "createTime" to System.currentTimeMillis(),
                )
            }
            val b = BackpackApi.of(c.state)
            synchronized(b) {
                b.grant(a.uid, good.id, good.goodsType, if (good.validPeriod <= 0) -1L else good.validPeriod, good.url, System.currentTimeMillis())
            }
            val balances = synchronized(c.state) { c.state.wallets.currencyRes(a.uid, listOf(Wallets.COIN, Wallets.DIAMOND)) }
            c.state.notifier?.notify(a.uid, "CURRENCY_NOTIFY", balances)
            null
        },
        // use/{goodsId}/{optionType}: 1 wears an owned good (taking off the other one of its kind), 2 takes it off.
        Route("goods/use/{goodsId}/{optionType}") { c ->
            val a = c.account()
            val b = BackpackApi.of(c.state)
            val now = System.currentTimeMillis()
            synchronized(b) {
                val good = b.goodsOf(a.uid, now).firstOrNull { it.goodsId == c.p.long("goodsId") }
                    ?: throw ApiError(Codes.NO_EXIST, "the good is not owned or has expired")
                when (c.p.int("optionType")) {
                    1 -> b.wear(good, now)
                    2 -> good.inUse = false
                    else -> throw ApiError(Codes.INVALID_PARAM, "optionType")
                }
            }
            null
        },
    )
}
