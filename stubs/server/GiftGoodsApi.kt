// Stand-in for the app's own server: what users gave each other, as profiles show it (the app's
// StoreHttpApi giftGoods / getGiftGoodsList / getGiftGoodsInWindow and GiftApi.getUserGiftWall).
// goods/giftGoods buys a store good (StoreApi's catalog) with the caller's coins (CURRENCY_NOT_ENOUGH
// when short) and puts it in the receiver's backpack (a package item, BackpackApi); each good given so,
// or sent from a backpack (goods/batchUseMyPackage calls [GiftGoodsApi.given]), is kept here.
// goods/getGiftGoodsList answers the goods a user received (the app sends the user's uid as storeType),
// goods/getGiftGoodsInWindow the goods two users gave each other ("send": uid to targetUid, "receive":
// targetUid to uid), each good once with how many (GiftGoodsInfo fields; coins is the store's price).
// gift/gift_wall2 answers the gifts a user received (GiftApi's Gifts.received) with the catalogue's icon
// and price. Every answer is worked out from the state and the request.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One good [from] gave [to] (the app's GiftGoodsInfo fields). */
class GivenGood(
    val from: Long, val to: Long, val goodsId: Long, val goodsType: Int, val img: String, val intimacyType: Int,
    val coins: Long, val num: Int,
)

class GivenGoods {
    val given = ArrayList<GivenGood>()

    /** The goods of [list], each good once with how many. */
    fun summed(list: List<GivenGood>): List<JsonObject> = list.groupBy { it.goodsId }.map { (id, goods) ->
        val g = goods.first()
        jsonOf(
            "goodsId" to id, "goodsType" to g.goodsType, "img" to g.img, "intimacyType" to g.intimacyType,
            "num" to goods.sumOf { it.num }, "coins" to g.coins,
        )
    }
}

/** Takes [coins] off [uid]'s coins as a paid call does, recording [record]; CURRENCY_NOT_ENOUGH when short. */
fun takeCoins(c: ApiCall, uid: Long, coins: Long, vararg record: Pair<String, Any?>) {
    synchronized(c.state) {
        val w = c.state.wallets
        val have = w.balance(uid, Wallets.COIN)
        if (have < coins) throw ApiError(Wallets.CURRENCY_NOT_ENOUGH, "not enough coins")
        w.setBalance(uid, Wallets.COIN, have - coins)
        w.coinRecords.getOrPut(uid) { ArrayList() } += jsonOf("coins" to -coins, *record, "createTime" to System.currentTimeMillis())
    }
}

object GiftGoodsApi {
    private val states = WeakHashMap<ServerState, GivenGoods>()

    fun of(state: ServerState): GivenGoods = synchronized(states) { states.getOrPut(state) { GivenGoods() } }

    /** goods/batchUseMyPackage sent [count] of [item] to each of [receivers]: a good (not a gift or card) is kept. */
    fun given(state: ServerState, from: Long, receivers: List<Long>, item: PackageItem, count: Int) {
        if (item.type != BackpackApi.GOOD) return
        val store = StoreApi.of(state)
        val coins = synchronized(store) { store.goods[item.linkId.toLong()]?.goldCoins ?: 0L }
        val s = of(state)
        synchronized(s) {
            receivers.forEach { to ->
                s.given += GivenGood(from, to, item.linkId.toLong(), item.goodsType ?: 0, item.img, item.intimacyType, coins, count)
            }
        }
    }

    val routes: List<Route> = listOf(
        // giftGoods {goodsId, targetId}: the caller buys the good for [targetId] (another user).
        Route("goods/giftGoods") { c ->
            val a = c.account()
            val target = c.p.long("targetId") ?: throw ApiError(Codes.INVALID_PARAM, "targetId")
            if (target == a.uid) throw ApiError(Codes.INVALID_PARAM, "a good is given to another user")
            if (synchronized(c.state) { !c.state.accounts.containsKey(target) }) throw ApiError(Codes.NO_EXIST, "no such user")
            val store = StoreApi.of(c.state)
            val good = synchronized(store) { store.goods[c.p.long("goodsId") ?: -1L] } ?: throw ApiError(StoreApi.GOOD_INVALID, "no such good")
            takeCoins(c, a.uid, good.goldCoins, "goodsId" to good.id)
            val b = BackpackApi.of(c.state)
            synchronized(b) {
                b.give(target, BackpackApi.GOOD, good.id.toInt(), if (good.validPeriod <= 0) -1L else good.validPeriod, 1, good.url, good.goodsType, good.intimacyType)
            }
            val s = of(c.state)
            synchronized(s) { s.given += GivenGood(a.uid, target, good.id, good.goodsType, good.url, good.intimacyType, good.goldCoins, 1) }
            WalletApi.pushBalances(c, a.uid)
            null
        },
        // getGiftGoodsList {storeType: the user's uid}: the goods that user received.
        Route("goods/getGiftGoodsList") { c ->
            c.account()
            val uid = c.p.long("storeType") ?: throw ApiError(Codes.INVALID_PARAM, "storeType")
            val s = of(c.state)
            synchronized(s) { s.summed(s.given.filter { it.to == uid }).toJsonValue() }
        },
        // getGiftGoodsInWindow {uid, targetUid}: what uid gave targetUid and what he got from him.
        Route("goods/getGiftGoodsInWindow") { c ->
            c.account()
            val uid = c.p.long("uid") ?: throw ApiError(Codes.INVALID_PARAM, "uid")
            val other = c.p.long("targetUid") ?: throw ApiError(Codes.INVALID_PARAM, "targetUid")
            val s = of(c.state)
            synchronized(s) {
                jsonOf(
                    "send" to s.summed(s.given.filter { it.from == uid && it.to == other }),
                    "receive" to s.summed(s.given.filter { it.from == other && it.to == uid }),
                )
            }
        },
        // gift_wall2 {targetUid, seqId}: the gifts that user received, with how many of each.
        Route("gift/gift_wall2") { c ->
            c.account()
            val uid = c.p.long("targetUid") ?: throw ApiError(Codes.INVALID_PARAM, "targetUid")
            val gifts = GiftApi.of(c.state)
            val wall = synchronized(gifts) {
                gifts.receivedBy(uid).map { (id, count) ->
                    val g = gifts.gifts[id]
                    jsonOf("giftId" to id, "count" to count, "iconUrl" to (g?.iconUrl ?: ""), "price" to (g?.price ?: 0L))
                }
            }
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "userGiftWall" to wall)
        },
    )
}
