// Stand-in for the app's own server: what follows a gift in a room. gift/send, goods/batchUseMyPackage
// and redpacket/sendRedPacket call in here after their own work, and MIC_REQUEST after a seat change;
// each effect lives with its area:
// - the room's contribution (RoomRankApi.addGift), its rocket (RocketApi.addGift), the owner's lamp and
//   gift tasks (RoomTaskApi.addGift) take the gift's coins (a backpack gift: the catalogue price of its
//   gift); the sender's exp takes the coins he spent (LevelApi.addGiftCoins); the families' points take
//   the coins (FamilyApi.addGift);
// - a gift, backpack gift or red packet of at least [GiftEffects.broadcastCoins] coins (10,000: a plain
//   rule, the app's data names none) goes to every online user (GLOBAL_ROOM_BROADCAST, the app's
//   GlobalRoomBroadcastNotify: broadcastUri GIFT_SEND_NOTIFY with giftSendNotify, GOODS_SEND_NOTIFY with
//   goodsSendNotify, NEW_REDPACKET with roomRedPacketQueueNotify), which every room's headline plays;
// - a newcomer (registered less than [GiftEffects.newcomerDays] (7, a plain rule) days ago, by the
//   account's registerTs) giving his first gift in a room tells the room (SEND_FIRST_GIFT_NOTIFY, the
//   app's NewerSendFirstGiftNotify, to the first receiver); a newcomer taking a seat gets the on-mic gift
//   activity/getNewUserOnMicRewardInfo describes (in the room it names, or any room for 0), once: it is
//   told (NEW_USER_OMMIC_REWARD_NOTIFY, the app's NewUserGiftNotify) and the gift is no longer offered;
// - the whole minutes a user sat on a seat count toward his seat-time tasks when he leaves it.
// The state of one ServerState lives in [GiftEffectsApi.of].
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

class GiftEffects {
    /** The coins from which a gift, backpack gift or red packet is broadcast to every online user. */
    var broadcastCoins = 10_000L
    /** How many days after registering a user counts as a newcomer. */
    var newcomerDays = 7L
    /** The rooms each newcomer gave a gift in, (uid, roomId). */
    val firstGifts = LinkedHashSet<Pair<Long, Long>>()
    /** roomId -> who sits on a seat there, since when (ms). */
    val seated = LinkedHashMap<Long, LinkedHashMap<Long, Long>>()
}

object GiftEffectsApi {
    private val states = WeakHashMap<ServerState, GiftEffects>()

    fun of(state: ServerState): GiftEffects = synchronized(states) { states.getOrPut(state) { GiftEffects() } }

    private fun isNewcomer(state: ServerState, e: GiftEffects, uid: Long): Boolean {
        val registered = synchronized(state) { state.accounts[uid]?.profile?.get("registerTs")?.takeIf { !it.isJsonNull }?.asLong } ?: return false
        return System.currentTimeMillis() - registered < e.newcomerDays * 86_400_000L
    }

    private fun name(state: ServerState, uid: Long): String =
        state.userInfo(uid)?.get("name")?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    /** Sends [payload] under [key] as a GLOBAL_ROOM_BROADCAST of [uri] to every online user. */
    private fun broadcast(state: ServerState, uri: String, key: String, payload: (Long) -> JsonObject) {
        val notifier = state.notifier ?: return
        state.onlineUids().forEach { uid ->
            notifier.notify(uid, "GLOBAL_ROOM_BROADCAST", jsonOf("seqid" to state.newSeqId(), "broadcastUri" to uri, key to payload(uid)))
        }
    }

    /**
     * [sender] gave [receivers] [count] of gift [giftId] in [roomId], worth [coins], of which he spent
     * [spent]; [backpack] for a gift from his backpack, whose picture is [iconUrl].
     */
    fun afterGift(
        state: ServerState, roomId: Long, sender: Long, receivers: List<Long>, giftId: Long, count: Int,
        coins: Long, spent: Long, iconUrl: String, backpack: Boolean = false,
    ) {
        RoomRankApi.addGift(state, roomId, sender, coins)
        RocketApi.addGift(state, roomId, sender, coins)
        RoomTaskApi.addGift(state, roomId, coins)
        LevelApi.addGiftCoins(state, sender, spent)
        FamilyApi.addGift(state, sender, receivers, coins)
        val e = of(state)
        val first = isNewcomer(state, e, sender) && synchronized(e) { e.firstGifts.add(sender to roomId) }
        if (first && receivers.isNotEmpty()) {
            val members = synchronized(state.rooms) { state.rooms.rooms[roomId]?.members?.toList().orEmpty() }
            val notify = jsonOf(
                "seqId" to state.newSeqId(), "sender" to sender, "senderName" to name(state, sender),
                "receiver" to receivers[0], "receiverName" to name(state, receivers[0]),
            )
            members.forEach { state.notifier?.notify(it, "SEND_FIRST_GIFT_NOTIFY", notify) }
        }
        if (coins < e.broadcastCoins) return
        val users = JsonObject().apply { (listOf(sender) + receivers).forEach { uid -> state.userInfo(uid)?.let { add(uid.toString(), it) } } }
        val payload = jsonOf(
            "roomId" to roomId, "sender" to sender, "receivers" to receivers, "giftId" to giftId, "giftCount" to count,
            "notifyUserInfo" to users, (if (backpack) "previewUrl" else "giftIconUrl") to iconUrl,
        )
        if (backpack) broadcast(state, "GOODS_SEND_NOTIFY", "goodsSendNotify") { payload }
        else broadcast(state, "GIFT_SEND_NOTIFY", "giftSendNotify") { payload }
    }

    /** [sender] gave [receivers] [count] of his backpack [item] in [roomId]: a gift there is worth its catalogue price. */
    fun afterBackpackGift(state: ServerState, roomId: Long, sender: Long, receivers: List<Long>, item: PackageItem, count: Int) {
        if (item.type != BackpackApi.GIFT) return
        val gifts = GiftApi.of(state)
        val price = synchronized(gifts) { gifts.gifts[item.linkId.toLong()]?.price } ?: 0L
        afterGift(state, roomId, sender, receivers, item.linkId.toLong(), count, price * count * receivers.size, 0L, item.img, backpack = true)
    }

    /** A red packet of [coins] was sent; [queue] is its room's packet queue as a user sees it (RoomRedPacketQueueNotify). */
    fun afterRedPacket(state: ServerState, coins: Long, queue: (Long) -> JsonObject) {
        if (coins >= of(state).broadcastCoins) broadcast(state, "NEW_REDPACKET", "roomRedPacketQueueNotify", queue)
    }

    /** [room]'s seats changed: who left a seat counts his minutes there, a newcomer who took one gets his on-mic gift. */
    fun afterSeats(state: ServerState, room: VoiceRoom) {
        val now = System.currentTimeMillis()
        val mic = state.micSeats.of(room.roomId)
        val seats = synchronized(mic) { mic.seats.values.filter { it.uid != 0L }.associate { it.uid to it.since } }
        val e = of(state)
        val (left, took) = synchronized(e) {
            val was = e.seated.getOrPut(room.roomId) { LinkedHashMap() }
            val left = was.filterKeys { it !in seats }
            left.keys.forEach { was.remove(it) }
            val took = seats.keys.filter { it !in was }
            took.forEach { was[it] = seats[it]?.takeIf { s -> s > 0 } ?: now }
            left to took
        }
        left.forEach { (uid, since) -> RoomTaskApi.count(state, uid, RoomTasks.SEAT_MINUTES, (now - since) / 60_000) }
        took.filter { isNewcomer(state, e, it) }.forEach { uid ->
            val ops = OperationApi.operationsOf(state)
            val gift = synchronized(ops) {
                ops.newUserGifts[uid]?.takeIf { it.roomId == 0L || it.roomId == room.roomId }?.also { ops.newUserGifts.remove(uid) }
            } ?: return@forEach
            state.notifier?.notify(uid, "NEW_USER_OMMIC_REWARD_NOTIFY", jsonOf(
                "userInfo" to state.userInfo(uid),
                "rewards" to listOf(jsonOf(
                    "id" to 0L, "jumpId" to 0L, "status" to 0, "rewardResourceName" to gift.rewardName,
                    "rewardResourceUrl" to gift.rewardUrl, "rewardNum" to 1,
                )),
            ))
        }
    }
}
