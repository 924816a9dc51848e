// Stand-in for the app's own server: the wallet calls (the app's currency.api.PaymentApi): balances
// (currency/get), the diamond-to-coin exchange (its tiers and the exchange itself), the recharge
// product list (config/getProductConfig), the third-party pay switch (payermax/getPayType), orders
// (pay/createOrder, pay/verifyOrder, payermax/queryOrder) and the records the order history lists.
// Every answer is worked out from ServerState.wallets and the caller; a balance change is also
// pushed to the user's sockets (CURRENCY_NOTIFY), as the server does.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

/** The wallet side of the state: balances, exchange tiers, products, orders and records. */
class Wallets {
    /** Currency type values (the app's Currency: 0 coin, 1 diamond). */
    companion object {
        const val COIN = 0
        const val DIAMOND = 1
        /** The product list's config channel key and the Google channel id (ProductConfigChannel / PayChannel "default"). */
        const val DEFAULT_CHANNEL = "default"
        // ServerCode values the wallet calls answer with.
        const val CURRENCY_NOT_ENOUGH = 518
        const val NO_ALLOW_DIAMOND_EXCHANGE_TIME = 964
        // Diamond record types (the app's DiamondRecordType) and the source of an exchange's record.
        const val DIAMOND_REDUCE = 0
        const val DIAMOND_ADD = 1
        const val SOURCE_EXCHANGE = 1L
    }

    private val orderSeq = AtomicLong(1000)

    /** uid -> currency type -> balance. */
    val balances = LinkedHashMap<Long, LinkedHashMap<Int, Long>>()
    /** Whether the diamond exchange is open now (the server closes it at set times). */
    var exchangeOpen = true
    /** Exchange tiers (GoldDiamondConfigInfo: id, diamondNum, goldNum, giftCoins). */
    val exchangeTiers = ArrayList<JsonObject>()
    /** Recharge products by config channel (ProductInfo fields). */
    val products = LinkedHashMap<String, ArrayList<JsonObject>>()
    /** Countries where the third-party (web) pay channel is open, with its pay types. */
    val thirdPayTypes = LinkedHashMap<String, List<String>>()
    /** Orders the app created (pay/createOrder), by order id. */
    val orders = LinkedHashMap<String, JsonObject>()
    /**
     * Purchase tokens the store reports paid. Empty unless a test puts one there: the stand-in
     * verifies no purchase it was not told of.
     */
    val paidTokens = LinkedHashSet<String>()
    /** Records the order history lists, per uid. */
    val rechargeRecords = LinkedHashMap<Long, ArrayList<JsonObject>>()
    val coinRecords = LinkedHashMap<Long, ArrayList<JsonObject>>()
    val diamondRecords = LinkedHashMap<Long, ArrayList<JsonObject>>()

    fun balance(uid: Long, type: Int): Long = balances[uid]?.get(type) ?: 0L

    fun setBalance(uid: Long, type: Int, value: Long) {
        balances.getOrPut(uid) { LinkedHashMap() }[type] = value
    }

    fun addTier(id: Int, diamondNum: Long, goldNum: Long, giftCoins: Long = 0L) {
        exchangeTiers += jsonOf("id" to id, "diamondNum" to diamondNum, "goldNum" to goldNum, "giftCoins" to giftCoins)
    }

    /** A Google coin product of the recharge list (ProductInfo). */
    fun addProduct(productId: Int, skuId: String, coin: Int, priceCents: Long, currency: String, channel: String = DEFAULT_CHANNEL) {
        products.getOrPut(channel) { ArrayList() } += jsonOf(
            "innerProductId" to productId, "skuId" to skuId, "coin" to coin, "productType" to "coin", "vipLevel" to 0,
            "priceAmountCents" to priceCents, "priceCurrencyCode" to currency, "channel" to channel,
            "attrs" to jsonOf("originalCoin" to coin.toLong()), "cornerMark" to 0, "coinUrl" to "",
        )
    }

    fun newOrderId(): String = "order-" + orderSeq.incrementAndGet()

    /**
     * A recharge order as the order history lists it (UserRechargeRecordInfo; status 0 unpaid, 1 paid, 2 failed); [extraInfo]
     * is the coin breakdown (baseCoin, chargeReward, chargeActivity, chargeRebate, svipReward).
     */
    fun addRechargeRecord(
        uid: Long, orderId: String, orderNumber: String, amount: Long, currency: String, goldCoins: Long, status: Int,
        coinsFrom: Long, coinsTo: Long, paymentType: String = "2", channel: String? = null, errorCode: String? = null,
        ts: Long = System.currentTimeMillis(), extraInfo: JsonObject? = null,
    ) {
        rechargeRecords.getOrPut(uid) { ArrayList() } += jsonOf(
            "amount" to amount, "currency" to currency, "goldCoins" to goldCoins, "orderId" to orderId, "paymentType" to paymentType,
            "status" to status, "ts" to ts, "errorCode" to errorCode, "orderNumber" to orderNumber, "coinsFrom" to coinsFrom,
            "coinsTo" to coinsTo, "channel" to channel, "extraInfo" to extraInfo,
        )
    }

    /** A coin spend (UserCoinConsumeRecordInfo): [amount] coins, the balance going [coinFrom] -> [coinTo]. */
    fun addCoinRecord(
        uid: Long, amount: Long, coinFrom: Long, coinTo: Long, channel: String, productId: Int = 0, productType: Int = 0,
        productName: String? = null, productIcon: String? = null, productNum: Int = 0, ts: Long = System.currentTimeMillis(),
    ) {
        coinRecords.getOrPut(uid) { ArrayList() } += jsonOf(
            "orderId" to newOrderId(), "amount" to amount, "coinFrom" to coinFrom, "coinTo" to coinTo, "channel" to channel,
            "recordTs" to ts, "productId" to productId, "productType" to productType, "productName" to productName,
            "productIcon" to productIcon, "productNum" to productNum,
        )
    }

    /**
     * A diamond record (UserDiamondRecordInfo): [type] DIAMOND_REDUCE or DIAMOND_ADD, the balance going [diamondFrom] ->
     * [diamondTo]; a received gift names its [giftId], [giftCount] and [sender], other records a [source] and [sourceDesc].
     */
    fun addDiamondRecord(
        uid: Long, amount: Long, type: Int, diamondFrom: Long, diamondTo: Long, source: Long = 0L, sourceDesc: String = "",
        channel: String? = null, giftId: Int = 0, giftCount: Long = 0L, sender: Long = 0L, reason: String? = null,
        ts: Long = System.currentTimeMillis(),
    ) {
        diamondRecords.getOrPut(uid) { ArrayList() } += jsonOf(
            "amount" to amount, "giftCount" to giftCount, "giftId" to giftId, "sender" to sender, "type" to type, "ts" to ts,
            "source" to source, "sourceDesc" to sourceDesc, "diamondFrom" to diamondFrom, "diamondTo" to diamondTo,
            "channel" to channel, "reason" to reason,
        )
    }

    /** GetUserCurrencyRes for the given types. */
    fun currencyRes(uid: Long, types: List<Int>): JsonObject = jsonOf(
        "uid" to uid,
        "currencyInfo" to types.map { jsonOf("currencyType" to it, "currencyValue" to balance(uid, it), "valueVersion" to 0L) },
    )
}

object WalletApi {
    private fun wallets(c: ApiCall) = c.state.wallets

    /** Tells the user's sockets the new balances (CURRENCY_NOTIFY carries a GetUserCurrencyRes). */
    fun pushBalances(c: ApiCall, uid: Long) {
        val data = synchronized(c.state) { wallets(c).currencyRes(uid, listOf(Wallets.COIN, Wallets.DIAMOND)) }
        c.state.notifier?.notify(uid, "CURRENCY_NOTIFY", data)
    }

    private fun records(c: ApiCall, of: Map<Long, List<JsonObject>>, uid: Long): JsonArray =
        synchronized(c.state) { JsonArray().also { arr -> of[uid]?.forEach { arr.add(it.deepCopy()) } } }

    val routes: List<Route> = listOf(
        // currency/get?currencies=0,1: the caller's balances of the listed types.
        Route("currency/get") { c ->
            val a = c.account()
            val types = c.p.ints("currencies").ifEmpty { listOf(Wallets.COIN, Wallets.DIAMOND) }
            synchronized(c.state) { wallets(c).currencyRes(a.uid, types) }
        },
        // The exchange tiers the diamond tab lists.
        Route("currency/getDiamondTransferGoldConfig") { c ->
            c.account()
            synchronized(c.state) { JsonArray().also { arr -> wallets(c).exchangeTiers.forEach { arr.add(it.deepCopy()) } } }
        },
        // currency/exchange/{id}: trades one tier's diamonds for its coins (plus its gift coins).
        // Refused while the exchange is closed, for an unknown tier, or without enough diamonds.
        Route("currency/exchange/{id}") { c ->
            val a = c.account()
            val id = c.p.int("id") ?: throw ApiError(Codes.INVALID_PARAM, "id")
            synchronized(c.state) {
                val w = wallets(c)
                if (!w.exchangeOpen) throw ApiError(Wallets.NO_ALLOW_DIAMOND_EXCHANGE_TIME, "the exchange is closed now")
                val tier = w.exchangeTiers.firstOrNull { it.get("id").asInt == id } ?: throw ApiError(Codes.NO_EXIST, "no tier $id")
                val diamonds = tier.get("diamondNum").asLong
                val coins = tier.get("goldNum").asLong + tier.get("giftCoins").asLong
                val have = w.balance(a.uid, Wallets.DIAMOND)
                if (have < diamonds) throw ApiError(Wallets.CURRENCY_NOT_ENOUGH, "not enough diamonds")
                w.setBalance(a.uid, Wallets.DIAMOND, have - diamonds)
                w.setBalance(a.uid, Wallets.COIN, w.balance(a.uid, Wallets.COIN) + coins)
                w.addDiamondRecord(a.uid, diamonds, Wallets.DIAMOND_REDUCE, have, have - diamonds, source = Wallets.SOURCE_EXCHANGE,
                    sourceDesc = "exchange", channel = "Exchanged for $coins coins")
            }
            pushBalances(c, a.uid)
            null
        },
        // config/getProductConfig {channelIds}: the products of each asked channel under the
        // default config key (GetRechargeListRes: channelLists{key: {channelId, productInfos}}).
        Route("config/getProductConfig") { c ->
            c.account()
            val lists = JsonObject()
            synchronized(c.state) {
                for (channel in c.p.strings("channelIds")) {
                    val items = wallets(c).products[channel] ?: continue
                    lists.add(Wallets.DEFAULT_CHANNEL, jsonOf("channelId" to channel, "productInfos" to items.map { it.deepCopy() }))
                }
            }
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "channelLists" to lists)
        },
        // payermax/getPayType: the web channel's pay types in the caller's country (empty: closed).
        Route("payermax/getPayType") { c ->
            c.account()
            val country = c.p.str("countryCode").orEmpty().uppercase()
            synchronized(c.state) { (wallets(c).thirdPayTypes[country] ?: emptyList()).toJsonValue() }
        },
        // pay/createOrder (CreateOrderReq): a new unpaid order for the product.
        Route("pay/createOrder") { c ->
            val a = c.account()
            val orderId = synchronized(c.state) {
                val w = wallets(c)
                w.newOrderId().also {
                    w.orders[it] = jsonOf("orderId" to it, "uid" to a.uid, "productId" to c.p.str("productId"), "status" to 0,
                        "payAmount" to c.p.str("price"), "payCurrency" to c.p.str("currency"))
                }
            }
            jsonOf("orderId" to orderId)
        },
        // pay/verifyOrder (VerifyOrderReq): passes only for a purchase token the store reported
        // paid; then the order's coins are credited once and the order is recorded as paid.
        Route("pay/verifyOrder") { c ->
            val a = c.account()
            val token = c.p.need("purchaseToken")
            synchronized(c.state) {
                val w = wallets(c)
                if (token !in w.paidTokens) throw ApiError(Codes.NO_PERMISSION, "purchase not paid")
                w.paidTokens.remove(token)
                val sku = c.p.str("skuId").orEmpty()
                val product = w.products.values.flatten().firstOrNull { it.get("skuId").asString == sku }
                    ?: throw ApiError(Codes.NO_EXIST, "no product $sku")
                val before = w.balance(a.uid, Wallets.COIN)
                val coins = product.get("coin").asLong
                w.setBalance(a.uid, Wallets.COIN, before + coins)
                val orderId = c.p.str("innerOrderId") ?: w.newOrderId()
                w.orders[orderId]?.addProperty("status", 1)
                w.addRechargeRecord(a.uid, orderId, c.p.str("orderId").orEmpty(), product.get("priceAmountCents").asLong,
                    product.get("priceCurrencyCode").asString, coins, 1, before, before + coins, channel = "Google Play")
            }
            pushBalances(c, a.uid)
            null
        },
        // payermax/queryOrder?orderId: the order's pay status (0 unpaid, 1 paid, 2 failed).
        Route("payermax/queryOrder") { c ->
            val a = c.account()
            val id = c.p.need("orderId")
            val order = synchronized(c.state) { wallets(c).orders[id]?.deepCopy() }
            if (order == null || order.get("uid").asLong != a.uid) throw ApiError(Codes.NO_EXIST, "no order $id")
            jsonOf("status" to order.get("status").asInt, "errorCode" to null, "errorMsg" to null, "payAmount" to order.get("payAmount"),
                "payCurrency" to order.get("payCurrency"), "paymentType" to null, "orderId" to id)
        },
        Route("currency/getRechargeRecordList") { c -> val a = c.account(); records(c, wallets(c).rechargeRecords, a.uid) },
        Route("currency/getCoinConsumeRecordList") { c -> val a = c.account(); records(c, wallets(c).coinRecords, a.uid) },
        Route("currency/getDiamondRecordList") { c -> val a = c.account(); records(c, wallets(c).diamondRecords, a.uid) },
    )
}
