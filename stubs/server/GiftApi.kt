// Stand-in for the app's own server: the gift calls (the app's app.gift.api2.GiftApi). The server
// keeps a gift catalogue ([GiftApi.of]: the app's GiftInfo fields); config/getGiftConfig answers the
// gifts the app's cached versions lack (configVersion: [{resourceId, version}]), getGiftConfigById /
// getGiftConfigByIds answer single gifts. gift/send takes price x count x receivers coins from the
// sender's wallet (ServerState.wallets), counts the gifts each receiver got, and tells everyone in
// the room (GIFT_SEND_NOTIFY, the app's ServerSendGiftNotify) and the sender his new balance
// (CURRENCY_NOTIFY); a free gift counts against the sender's daily sends of it (FreeGiftApi); a lucky
// gift with a lottery ratio wins its sender that many times its cost, and the room hears of the win
// (LUCKYGIFT_LOTTERY_NOTIFY, the app's LuckyGiftLotteryNotify). config/getCustomGiftConfig answers the
// caller's custom gifts (made and changed through CustomGiftApi) with the custom-gift rules;
// config/renewalCustomGift extends a user's custom gift by one of the periods the server's
// renewal price list ([Gifts.renewalPrices]) names and takes that price in coins.
// A treasure gift (rewardType set) sent puts its packet in the room's queue (TreasureGiftApi).
// What follows a sent gift (contribution, rocket, exp, lamp and tasks, broadcast, newcomers) is GiftEffectsApi's.
// Every answer is worked out from the state and the request.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/**
 * One gift in the catalogue (the app's GiftInfo; [type] is GiftType: 0 coin gift, 5 free;
 * [freeReturnGiftId]: for a free gift, the gift its sender is then offered to send the same receiver,
 * 0 for none; [lotteryRatio]: for a lucky gift (type 4), how many times its cost each send of it wins
 * back, 0 for none; [vipType]: for a VIP gift, the VIP level that may send it, 0 for none; [animType],
 * [packageUrl]: its effect (a custom gift's upload); [freeNum]: for a free gift, how many times a day
 * each user may send it (FreeGiftApi counts the sends), by default [FreeGiftApi.DAILY_SENDS];
 * [freeRefreshTime]: seconds a user waits between two sends of it; [rewardType]: for a treasure gift,
 * what its packets give (TreasureGiftRewardType, TreasureGiftApi), null for none).
 */
class ServerGift(
    val id: Long, val name: String, val price: Long, val type: Int = 0, var version: Long = 1,
    var status: Int = GiftApi.STATUS_ONLINE, val sort: Long = 0, val iconUrl: String = "",
    val freeReturnGiftId: Long = 0L, val lotteryRatio: Int = 0, val vipType: Int = 0,
    val animType: Int = 0, val packageUrl: String = "",
    val freeNum: Long = if (type == GiftApi.GIFT_FREE) FreeGiftApi.DAILY_SENDS else 0L, val freeRefreshTime: Long = 0L,
    val rewardType: Int? = null,
) {
    fun toJson(): JsonObject = jsonOf(
        "resourceId" to id, "price" to price, "type" to type, "giftExtraType" to null, "version" to version,
        "name" to name, "status" to status, "iconUrl" to iconUrl, "animType" to animType, "level" to 0, "sort" to sort,
        "packageUrl" to packageUrl, "cornerMarkUrl" to "", "multiCornerMarkUrl" to null, "instruction" to emptyList<Any>(),
        "vipType" to vipType, "expireTime" to 0L, "updateNum" to 0L, "uid" to 0L, "intimacyId" to null,
        "dynamicEntities" to null, "giftAddTime" to 0L, "visibleInGiftPanel" to 1, "invisibleToUser" to null,
        "freeNum" to freeNum, "freeRefreshTime" to freeRefreshTime, "freeReturnGiftId" to freeReturnGiftId, "flashUrl" to "", "showAvatar" to 0,
        "round" to 1, "rewardType" to rewardType, "newAnimType" to 0, "newPackageUrl" to null, "svipLevel" to 0,
    )
}

/**
 * A user's custom gift (the app's CustomGiftConfig.myGift / cpGift): its owner, when it expires (ms),
 * its review [status] (the app's GiftStatus: 0 in review, 2 approved, 3 rejected), whether it is
 * the CP one, its cover and effect as uploaded (CustomGiftApi) and [updateNum], the edits left.
 */
class ServerCustomGift(
    val id: Long, val owner: Long, var expireTime: Long, val name: String = "", var status: Int = 2,
    val cp: Boolean = false, var iconUrl: String = "", var animType: Int = 0, var packageUrl: String = "",
    var updateNum: Long = 0, var version: Long = 1,
) {
    /** The gift as the catalogue holds it (what config/getGiftConfig and gift/send read). */
    fun toGift(): ServerGift = ServerGift(
        id, name, price = 0, type = CUSTOM_TYPE, version = version, status = status, iconUrl = iconUrl,
        animType = animType, packageUrl = packageUrl,
    )

    fun toJson(): JsonObject = toGift().toJson().apply {
        addProperty("expireTime", expireTime)
        addProperty("uid", owner)
        addProperty("updateNum", updateNum)
    }

    companion object {
        /** GiftType.CUSTOM. */
        const val CUSTOM_TYPE = 1
    }
}

class Gifts {
    val gifts = LinkedHashMap<Long, ServerGift>()
    /** Custom gifts by id. */
    val customGifts = LinkedHashMap<Long, ServerCustomGift>()
    /** The custom-gift renewal price list (the app's CustomGiftConfig.renewalConfig): period in seconds -> coins. */
    val renewalPrices = LinkedHashMap<Long, Long>()
    /** The user level a custom gift needs, and the price of changing one (CustomGiftConfig.userLevel / modifyPrice). */
    var customGiftLevel = 0
    var modifyPrice = 0L
    /** receiver uid -> gift id -> how many of it the receiver got. */
    val received = LinkedHashMap<Long, LinkedHashMap<Long, Int>>()

    fun add(gift: ServerGift): ServerGift = gift.also { gifts[it.id] = it }

    fun receivedBy(uid: Long): Map<Long, Int> = received[uid].orEmpty()
}

object GiftApi {
    /** GiftStatus values: 0 offline, 1 online. */
    const val STATUS_OFFLINE = 0
    const val STATUS_ONLINE = 1
    /** The app's ServerCode.GIFT_INVALID: no such gift, or it is offline. */
    const val GIFT_INVALID = 517
    /** GiftType.FREE: a gift that costs no coins (sent a number of times a day, FreeGiftApi). */
    const val GIFT_FREE = 5
    /** GiftType.LUCKY: a gift whose send may win coins back. */
    private const val GIFT_LUCKY = 4

    private val states = WeakHashMap<ServerState, Gifts>()

    fun of(state: ServerState): Gifts = synchronized(states) { states.getOrPut(state) { Gifts() } }

    private fun onSale(s: Gifts, id: Long?): ServerGift? =
        s.gifts[id ?: -1L]?.takeIf { it.status != STATUS_OFFLINE }

    val routes: List<Route> = listOf(
        // getGiftConfig {configVersion: [{resourceId, version}]}: the gifts the app has no copy of,
        // or an older version of (offline ones too, so the app drops them), as GetGiftsRes.
        Route("config/getGiftConfig") { c ->
            c.account()
            val known = HashMap<Long, Long>()
            c.p.body.get("configVersion")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { v ->
                val o = v.asJsonObject
                known[o.get("resourceId").asLong] = o.get("version")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
            }
            val s = of(c.state)
            val changed = synchronized(s) {
                s.gifts.values.filter { g ->
                    val have = known[g.id]
                    if (have == null) g.status != STATUS_OFFLINE else have < g.version
                }.map { it.toJson() }
            }
            jsonOf("updateConfigDetais" to changed)
        },
        // getGiftConfigById {giftId}: that gift, or null.
        Route("config/getGiftConfigById") { c ->
            val s = of(c.state)
            synchronized(s) { s.gifts[c.p.long("giftId") ?: -1L]?.toJson() }
        },
        // getGiftConfigByIds {giftIds}: the gifts of those ids the catalogue holds.
        Route("config/getGiftConfigByIds") { c ->
            c.account()
            val ids = c.p.strings("giftIds").mapNotNull { it.toLongOrNull() }
            val s = of(c.state)
            synchronized(s) { ids.mapNotNull { s.gifts[it]?.toJson() }.toJsonValue() }
        },
        // getCustomGiftConfig: the caller's own custom gift and CP custom gift (null when he has
        // none), with the level it needs, the renewal prices and the change price.
        Route("config/getCustomGiftConfig") { c ->
            val a = c.account()
            val s = of(c.state)
            synchronized(s) {
                val mine = s.customGifts.values.filter { it.owner == a.uid }
                jsonOf(
                    "userLevel" to s.customGiftLevel,
                    "myGift" to mine.firstOrNull { !it.cp }?.toJson(),
                    "cpGift" to mine.firstOrNull { it.cp }?.toJson(),
                    "renewalConfig" to JsonObject().apply { s.renewalPrices.forEach { (k, v) -> addProperty(k.toString(), v) } },
                    "modifyPrice" to s.modifyPrice,
                    "configList" to emptyList<Any>(),
                )
            }
        },
        // renewalCustomGift {expire, resourceId}: the caller's own custom gift lives [expire] seconds
        // longer (from now if it has run out); the price list's coins for that period come off his
        // coins (CURRENCY_NOT_ENOUGH when short). A period the list lacks is INVALID_PARAM.
        Route("config/renewalCustomGift") { c ->
            val a = c.account()
            val period = c.p.long("expire") ?: throw ApiError(Codes.INVALID_PARAM, "expire")
            val s = of(c.state)
            val (gift, price) = synchronized(s) {
                val g = s.customGifts[c.p.long("resourceId") ?: -1L]?.takeIf { it.owner == a.uid }
                    ?: throw ApiError(Codes.NO_EXIST, "no such custom gift")
                g to (s.renewalPrices[period] ?: throw ApiError(Codes.INVALID_PARAM, "no renewal of $period s"))
            }
            takeCoins(c, a.uid, price, "giftId" to gift.id)
            synchronized(s) {
                gift.expireTime = maxOf(gift.expireTime, System.currentTimeMillis()) + period * 1000
            }
            WalletApi.pushBalances(c, a.uid)
            null
        },
        // send {roomId, giftId, giftCount, receivers, fromScene, seqId}: the sender must sit in the
        // room; price x count for each receiver comes off his coins (CURRENCY_NOT_ENOUGH when short;
        // free gifts cost nothing); the room hears of it.
        Route("gift/send") { c ->
            val a = c.account()
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "roomId")
            val count = c.p.int("giftCount")?.takeIf { it > 0 } ?: throw ApiError(Codes.INVALID_PARAM, "giftCount")
            val receivers = c.p.strings("receivers").mapNotNull { it.toLongOrNull() }.distinct().filter { it != a.uid }
            if (receivers.isEmpty()) throw ApiError(Codes.INVALID_PARAM, "receivers")
            val s = of(c.state)
            val gift = synchronized(s) { onSale(s, c.p.long("giftId")) } ?: throw ApiError(GIFT_INVALID, "no such gift")
            val room = synchronized(c.state.rooms) { c.state.rooms.rooms[roomId] }
            val members = synchronized(c.state.rooms) { room?.members?.toList() }
            if (members == null || a.uid !in members) throw ApiError(Codes.NO_EXIST, "not in room $roomId")
            val cost = if (gift.type == GIFT_FREE) 0L else gift.price * count * receivers.size
            FreeGiftApi.countSend(c.state, a.uid, gift)
            synchronized(c.state) {
                val w = c.state.wallets
                val have = w.balance(a.uid, Wallets.COIN)
                if (have < cost) throw ApiError(Wallets.CURRENCY_NOT_ENOUGH, "not enough coins")
                if (cost > 0) {
                    w.setBalance(a.uid, Wallets.COIN, have - cost)
                    w.coinRecords.getOrPut(a.uid) { ArrayList() } += jsonOf(
                        "coins" to -cost, "giftId" to gift.id, "createTime" to System.currentTimeMillis(),
                    )
                }
            }
            synchronized(s) {
                receivers.forEach { r ->
                    val got = s.received.getOrPut(r) { LinkedHashMap() }
                    got[gift.id] = (got[gift.id] ?: 0) + count
                }
            }
            val notify = jsonOf(
                "roomId" to roomId, "sender" to a.uid, "receivers" to receivers, "giftId" to gift.id,
                "giftCount" to count, "notifyUserInfo" to null, "giftComboCount" to 1,
                "giftComboId" to c.p.str("seqId"), "receiverCount" to receivers.size, "extraInfo" to null,
                "giftScene" to c.p.int("fromScene"),
            )
            members.forEach { c.state.notifier?.notify(it, "GIFT_SEND_NOTIFY", notify) }
            val won = if (gift.type == GIFT_LUCKY) cost * gift.lotteryRatio else 0L
            if (won > 0) {
                val lottery = synchronized(c.state) {
                    c.state.wallets.setBalance(a.uid, Wallets.COIN, c.state.wallets.balance(a.uid, Wallets.COIN) + won)
                    jsonOf(
                        "userInfo" to c.state.userInfo(a.uid), "giftInfo" to gift.toJson(),
                        "lotteryRatio" to gift.lotteryRatio, "lotteryCoins" to won, "showPlace" to 1,
                    )
                }
                members.forEach { c.state.notifier?.notify(it, "LUCKYGIFT_LOTTERY_NOTIFY", lottery) }
            }
            if (cost > 0) WalletApi.pushBalances(c, a.uid)
            TreasureGiftApi.onGiftSent(c.state, a.uid, roomId, gift, cost)
            GiftEffectsApi.afterGift(c.state, roomId, a.uid, receivers, gift.id, count, cost, cost, gift.iconUrl)
            null
        },
    )
}
