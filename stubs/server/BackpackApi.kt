// Stand-in for the app's own server: the backpack calls (the app's BackpackApi, goods/*). Each user
// has a package (goods/getUserPackageInfo: items with a count, e.g. a frame for 7 days, a gift, an
// exp card, a custom ID) and owned goods (goods/getUserGoodsList: what the store sold or a package
// item granted, with its expiry and whether it is worn). goods/useMyPackage uses one item of the
// package on the caller or on another user, goods/batchUseMyPackage sends items to receivers (a good
// sent so is kept as given, GiftGoodsApi), and
// goods/getGiftGoodId / goods/hangingGiftGoodId carry a custom ID someone sent the caller. The
// state of one ServerState lives in [BackpackApi.of]; every answer is worked out from it. What follows a
// backpack gift sent in a room is GiftEffectsApi's.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One stack of items in a user's package (the app's UserPackageInfo). */
class PackageItem(
    val id: Long, val owner: Long, val type: Int, val linkId: Int,
    /** GOOD: seconds the good lasts (-1 forever); EXP: exp points; IDs: seconds the ID lasts. */
    val value: Long, var num: Int, val img: String, val goodsType: Int?, val intimacyType: Int = 0,
) {
    fun toJson(): JsonObject = jsonOf(
        "id" to id, "type" to type, "linkId" to linkId, "value" to value, "num" to num, "img" to img,
        "goodsType" to goodsType, "intimacyType" to intimacyType, "extraConfigInfo" to null,
        "resourceEffect" to null, "extraConfig" to null, "dynamicResourceUrl" to "", "scaleRatio" to 1.0f,
    )
}

/** A good a user owns (the app's UserGoodInfo); [expireAt] is ms, -1 forever. */
class OwnedGood(val uid: Long, val goodsId: Long, val goodsType: Int, var expireAt: Long, val url: String) {
    var inUse = false

    /** expireTime in seconds left (-1 forever), status 1 in use / 0 not. */
    fun toJson(now: Long): JsonObject = jsonOf(
        "expireTime" to (if (expireAt == -1L) -1L else maxOf(0L, (expireAt - now) / 1000)),
        "goodsId" to goodsId, "goodsType" to goodsType, "previewUrl" to url, "status" to (if (inUse) 1 else 0),
        "uid" to uid, "url" to url, "dynamicResourceUrl" to "", "newDynamicResourceUrl" to null, "newAnimType" to 0,
        "scaleRatio" to 1.0f, "extraConfig" to null, "ringDesc" to null, "activityType" to null, "activityLevel" to null,
    )
}

/** A custom ID sent to [to], waiting for an answer (the app's GiftGoodId). */
class IdOffer(val id: Int, val from: Long, val to: Long, val goodId: Long, val seconds: Long)

class Backpacks {
    val items = LinkedHashMap<Long, PackageItem>()
    val goods = ArrayList<OwnedGood>()
    val offers = LinkedHashMap<Int, IdOffer>()
    /** Exp points users got from exp cards. */
    val exp = LinkedHashMap<Long, Long>()
    private var nextId = 1L

    fun give(owner: Long, type: Int, linkId: Int, value: Long, num: Int, img: String = "", goodsType: Int? = null, intimacyType: Int = 0): PackageItem {
        // The same thing given again stacks onto the user's item.
        items.values.firstOrNull { it.owner == owner && it.type == type && it.linkId == linkId && it.value == value && it.goodsType == goodsType }
            ?.let { it.num += num; return it }
        return PackageItem(nextId++, owner, type, linkId, value, num, img, goodsType, intimacyType).also { items[it.id] = it }
    }

    fun packageOf(uid: Long): List<PackageItem> = items.values.filter { it.owner == uid && it.num > 0 }

    fun goodsOf(uid: Long, now: Long): List<OwnedGood> = goods.filter { it.uid == uid && (it.expireAt == -1L || it.expireAt > now) }

    /** Grants a good for [seconds] (-1 forever): an owned one lasts that much longer. */
    fun grant(uid: Long, goodsId: Long, goodsType: Int, seconds: Long, url: String, now: Long): OwnedGood {
        val owned = goodsOf(uid, now).firstOrNull { it.goodsId == goodsId }
        if (owned != null) {
            owned.expireAt = if (owned.expireAt == -1L || seconds == -1L) -1L else owned.expireAt + seconds * 1000
            return owned
        }
        return OwnedGood(uid, goodsId, goodsType, if (seconds == -1L) -1L else now + seconds * 1000, url).also { goods += it }
    }

    /** Wears [good]: only one good of a kind is worn at a time. */
    fun wear(good: OwnedGood, now: Long) {
        goodsOf(good.uid, now).filter { it.goodsType == good.goodsType }.forEach { it.inUse = false }
        good.inUse = true
    }

    fun newOfferId(): Int = (nextId++).toInt()
}

object BackpackApi {
    // The app's PackageItemType values.
    const val EXP = 1
    const val GOOD = 2
    const val CUSTOM_ID = 3
    const val VIP1 = 4
    const val VIP4 = 7
    const val GIFT = 10
    const val SKIN = 11
    const val LETTER_ID = 12

    /** The app's ServerCode.GIFT_GOOD_ID_OCCUPY: the custom ID is someone's already. */
    const val GOOD_ID_OCCUPIED = 917

    private val states = WeakHashMap<ServerState, Backpacks>()

    fun of(state: ServerState): Backpacks = synchronized(states) { states.getOrPut(state) { Backpacks() } }

    private fun userExists(c: ApiCall, uid: Long) = synchronized(c.state) { c.state.accounts.containsKey(uid) }

    /** The app's BackpackGoodsList: the goods by kind. */
    private fun goodsList(goods: List<OwnedGood>, now: Long): JsonObject {
        fun of(vararg types: Int) = goods.filter { it.goodsType in types }.map { it.toJson(now) }
        return jsonOf(
            "carList" to of(2), "photoFrameList" to of(1), "themeList" to of(0), "ringList" to of(4),
            "chatBubblesList" to of(16), "momentBackList" to of(15), "entryEffectList" to of(17),
            "informationCardList" to of(18), "homeDynamicList" to of(19), "redPacketCoverList" to listOf<Any>(),
            "micVoiceprintList" to of(20),
        )
    }

    /** Takes [count] of the caller's item [id], or fails when the caller has fewer. */
    private fun take(b: Backpacks, me: Long, id: Long, count: Int): PackageItem {
        val item = b.items[id]?.takeIf { it.owner == me && it.num > 0 } ?: throw ApiError(Codes.NO_EXIST, "no such item in the backpack")
        if (count <= 0 || item.num < count) throw ApiError(Codes.INVALID_PARAM, "not enough items")
        item.num -= count
        return item
    }

    /** What using [item] does for [target] (the caller or the user it goes to). */
    private fun apply(c: ApiCall, b: Backpacks, me: Long, target: Long, item: PackageItem, goodId: Long?, strGoodId: String?, now: Long) {
        when (item.type) {
            GOOD -> b.grant(target, item.linkId.toLong(), item.goodsType ?: 9999, item.value, item.img, now)
                .also { if (target == me) b.wear(it, now) }
            EXP -> b.exp[target] = (b.exp[target] ?: 0L) + item.value
            in VIP1..VIP4 -> synchronized(c.state) {
                c.state.accounts[target]?.profile?.addProperty("vipLevel", item.type - VIP1 + 1)
            }
            CUSTOM_ID, LETTER_ID -> {
                val id = goodId ?: strGoodId?.toLongOrNull() ?: throw ApiError(Codes.INVALID_PARAM, "no id")
                val taken = synchronized(c.state) { c.state.accounts.values.any { it.uid != target && it.shortId == id } } || GoodIdApi.heldByOther(c, target, id)
                if (taken) throw ApiError(GOOD_ID_OCCUPIED, "this id is taken")
                if (target == me) {
                    GoodIdApi.hold(c, me, id, item.value * 1000)
                } else {
                    val offer = IdOffer(b.newOfferId(), me, target, id, item.value)
                    b.offers[offer.id] = offer
                }
            }
            else -> Unit // a skin switches on in the app; nothing to keep here
        }
    }

    val routes: List<Route> = listOf(
        // getUserPackageInfo {scene}: the caller's package, items with a count left, oldest first.
        Route("goods/getUserPackageInfo") { c ->
            val me = c.account().uid
            val b = of(c.state)
            synchronized(b) { b.packageOf(me).map { it.toJson() }.toJsonValue() }
        },
        // The goods the caller owns and has not let expire, by kind.
        Route("goods/getUserGoodsList") { c ->
            val me = c.account().uid
            val b = of(c.state)
            val now = System.currentTimeMillis()
            synchronized(b) { goodsList(b.goodsOf(me, now), now) }
        },
        // The privilege goods of the caller's activity levels: none are set up on this server.
        Route("goods/getActivityMaxLevelGoodsList") { c ->
            c.account()
            goodsList(emptyList(), System.currentTimeMillis())
        },
        // UseUserPackageReq {id, goodId, linkId, type, userId, strGoodId}: uses one item on userId
        // (the caller, or the user it is sent to). Gifts are sent, not used.
        Route("goods/useMyPackage") { c ->
            val me = c.account().uid
            val target = c.p.long("userId") ?: me
            if (!userExists(c, target)) throw ApiError(Codes.NO_EXIST, "no such user")
            val b = of(c.state)
            val now = System.currentTimeMillis()
            synchronized(b) {
                val item = b.items[c.p.long("id") ?: -1L]?.takeIf { it.owner == me && it.num > 0 }
                    ?: throw ApiError(Codes.NO_EXIST, "no such item in the backpack")
                if (item.type == GIFT) throw ApiError(Codes.INVALID_PARAM, "a gift can only be sent")
                apply(c, b, me, target, item, c.p.long("goodId"), c.p.str("strGoodId"), now)
                take(b, me, item.id, 1)
            }
            null
        },
        // BatchUseUserPackageReq {goodsCount, linkId, type, userId, receivers, roomId, ...}: each
        // receiver gets goodsCount of the caller's item; the caller needs all of them. Sent in a room
        // the caller is in, the room hears of it (GOODS_SEND_NOTIFY, the app's SendBackpackItemNotify).
        Route("goods/batchUseMyPackage") { c ->
            val me = c.account().uid
            val receivers = c.p.longs("receivers").ifEmpty { listOfNotNull(c.p.long("userId")) }
            val count = c.p.int("goodsCount") ?: 1
            if (receivers.isEmpty()) throw ApiError(Codes.INVALID_PARAM, "no receivers")
            receivers.forEach { if (!userExists(c, it)) throw ApiError(Codes.NO_EXIST, "no such user") }
            val b = of(c.state)
            synchronized(b) {
                val type = c.p.int("type") ?: throw ApiError(Codes.INVALID_PARAM, "no type")
                val linkId = c.p.int("linkId") ?: 0
                val item = b.packageOf(me).firstOrNull { it.type == type && it.linkId == linkId }
                    ?: throw ApiError(Codes.NO_EXIST, "no such item in the backpack")
                take(b, me, item.id, count * receivers.size)
                receivers.forEach { r -> b.give(r, item.type, item.linkId, item.value, count, item.img, item.goodsType, item.intimacyType) }
                item
            }.let { item ->
                GiftGoodsApi.given(c.state, me, receivers, item, count)
                val roomId = c.p.long("roomId") ?: return@let
                val members = synchronized(c.state.rooms) { c.state.rooms.rooms[roomId]?.members?.toList() }
                if (members == null || me !in members) return@let
                val notify = jsonOf(
                    "sender" to me, "receivers" to receivers, "roomId" to roomId, "goodsId" to item.linkId.toLong(),
                    "giftCount" to count, "previewUrl" to item.img,
                )
                members.forEach { c.state.notifier?.notify(it, "GOODS_SEND_NOTIFY", notify) }
                GiftEffectsApi.afterBackpackGift(c.state, roomId, me, receivers, item, count)
            }
            null
        },
        // The oldest custom ID someone sent the caller that is still unanswered, or null.
        Route("goods/getGiftGoodId") { c ->
            val me = c.account()
            val b = of(c.state)
            val offer = synchronized(b) { b.offers.values.firstOrNull { it.to == me.uid } } ?: return@Route null
            val sender = synchronized(c.state) { c.state.accounts[offer.from] }
            jsonOf("id" to offer.id, "goodId" to offer.goodId, "value" to offer.seconds,
                "name" to sender?.profile?.get("name")?.asString.orEmpty(), "sender" to (sender?.shortId ?: 0L))
        },
        // GiftGoodIdReq {id, status}: status 1 takes the ID, 2 rejects it (the app's GiftGoodIdOpType).
        Route("goods/hangingGiftGoodId") { c ->
            val me = c.account().uid
            val b = of(c.state)
            synchronized(b) {
                val offer = b.offers[c.p.int("id") ?: -1]?.takeIf { it.to == me } ?: throw ApiError(Codes.NO_EXIST, "no such offer")
                b.offers.remove(offer.id)
                if (c.p.int("status") == 1) GoodIdApi.hold(c, me, offer.goodId, offer.seconds * 1000)
            }
            null
        },
    )
}
