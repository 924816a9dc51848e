// Stand-in for the app's own server: treasure-box gifts (the app's app.gift.api2.GiftApi:
// redpacket/boxGift/room_redpackets, redpacket/boxGift/grab, redpacket/boxGift/grab_records) and their
// pushes. A gift whose rewardType is set (ServerGift.rewardType, the app's TreasureGiftRewardType: 0 coins)
// is a treasure gift: each send of it in a room (gift/send calls [TreasureGiftApi.onGiftSent]) puts one
// packet at the end of the room's queue, tells the room's members the queue (NEW_BOXGIFT, the app's
// PacketQueueNotify) and every online user the sender's treasure (BOXGIFT_GLOBAL_NOTIFY, the app's
// TreasureGiftGlobalNotify). A member of the room grabs a packet once (RED_PACKET_HAS_GRABBED after);
// a packet whose grabs are all taken answers RED_PACKET_GRAB_COMPLETE and leaves the queue, and the
// members hear the shorter queue. Each grab is recorded, the room hears it (GRAB_BOXGIFT, the app's
// PacketGrabNotify) and, for a coin packet, the coins go to the grabber's wallet (CURRENCY_NOTIFY).
// The plain rules, kept in [TreasureGifts] (tests can set them): a packet holds [TreasureGifts.valuePercent]
// per cent of what the send cost and has [TreasureGifts.grabs] grabs; every grab takes an equal share
// (value / grabs, rounded down) and the last one takes what is left.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The treasure packets of one server, a room's queue at a time, and the rules of a packet. */
class TreasureGifts {
    class Grab(val uid: Long, val coins: Long, val time: Long)

    class Packet(
        val id: String, val roomId: Long, val sender: Long, val value: Long, val grabs: Int,
        val rewardType: Int, val time: Long,
    ) {
        val taken = mutableListOf<Grab>()
        val grabbedValue get() = taken.sumOf { it.coins }
        val full get() = taken.size >= grabs
    }

    /** Every packet by id, in the order they were sent. */
    val packets = LinkedHashMap<String, Packet>()
    var valuePercent = 50
    var grabs = 5
    /** The packet's look (TreasurePackageInfo.rewardLevel: 1, 2, else the third image). */
    var rewardLevel = 1
    private var nextId = 1L

    fun newId() = "box-" + nextId++

    /** [roomId]'s queue: its packets that still have grabs, in the order they were sent. */
    fun queue(roomId: Long): List<Packet> = packets.values.filter { it.roomId == roomId && !it.full }

    /** What the next grab of [p] takes: an equal share, the rest for the last grab. */
    fun share(p: Packet): Long = if (p.taken.size == p.grabs - 1) p.value - p.grabbedValue else p.value / p.grabs
}

object TreasureGiftApi {
    /** TreasureGiftRewardType.Coin. */
    private const val REWARD_COIN = 0

    private val all = WeakHashMap<ServerState, TreasureGifts>()

    fun of(state: ServerState): TreasureGifts = synchronized(all) { all.getOrPut(state) { TreasureGifts() } }

    private fun str(profile: JsonObject?, key: String) = profile?.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** The packet as the app's TreasurePackageInfo reads it. */
    private fun info(state: ServerState, t: TreasureGifts, p: TreasureGifts.Packet): JsonObject {
        val sender = state.userInfo(p.sender)
        return jsonOf(
            "redPacketId" to p.id, "sender" to p.sender, "senderNick" to str(sender, "name"), "senderUrlImg" to str(sender, "url"),
            "maxGrabNum" to p.grabs, "grabedNum" to p.taken.size, "coinGrabedValue" to p.grabbedValue, "coinValue" to p.value,
            "redPacketTime" to p.time, "rewardLevel" to t.rewardLevel, "rewardType" to p.rewardType, "rewardImg" to "",
            "rewardDynamicUrl" to "",
        )
    }

    /** One grab as the app's PackageGrabRecord reads it. */
    private fun record(state: ServerState, p: TreasureGifts.Packet, index: Int): JsonObject {
        val g = p.taken[index]
        val grabber = state.userInfo(g.uid)
        return jsonOf(
            "packetId" to p.id, "grabId" to "${p.id}-${index + 1}", "grabUid" to g.uid, "grabNick" to str(grabber, "name"),
            "grabUrlImg" to str(grabber, "url"), "grabCoin" to g.coins, "grabTime" to g.time,
            "rewardType" to p.rewardType.toString(), "rewardImg" to "", "redPacketTime" to p.time,
        )
    }

    private fun queueNotify(state: ServerState, t: TreasureGifts, roomId: Long): JsonObject = synchronized(t) {
        jsonOf("seqId" to state.newSeqId(), "roomID" to roomId,
            "redPackets" to t.queue(roomId).map { info(state, t, it) })
    }

    private fun members(state: ServerState, roomId: Long): List<Long> =
        synchronized(state.rooms) { state.rooms.rooms[roomId]?.members?.toList().orEmpty() }

    /**
     * gift/send's hook: a treasure gift that cost [cost] coins, sent by [sender] in [roomId], queues
     * its packet; the room hears the queue, every online user the treasure.
     */
    fun onGiftSent(state: ServerState, sender: Long, roomId: Long, gift: ServerGift, cost: Long) {
        val rewardType = gift.rewardType ?: return
        val t = of(state)
        synchronized(t) {
            val p = TreasureGifts.Packet(t.newId(), roomId, sender, cost * t.valuePercent / 100, t.grabs, rewardType, System.currentTimeMillis())
            t.packets[p.id] = p
        }
        val queue = queueNotify(state, t, roomId)
        members(state, roomId).forEach { state.notifier?.notify(it, "NEW_BOXGIFT", queue.deepCopy()) }
        val profile = state.userInfo(sender)
        val global = jsonOf("avatar" to str(profile, "url"), "nickName" to str(profile, "name"), "roomId" to roomId,
            "uid" to sender, "seqId" to state.newSeqId(), "rewardLevel" to synchronized(t) { t.rewardLevel })
        state.onlineUids().forEach { state.notifier?.notify(it, "BOXGIFT_GLOBAL_NOTIFY", global.deepCopy()) }
    }

    private fun packetOf(c: ApiCall, t: TreasureGifts): TreasureGifts.Packet {
        val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "roomId")
        val id = c.p.need("redPacketId")
        return synchronized(t) { t.packets[id]?.takeIf { it.roomId == roomId } } ?: throw ApiError(Codes.NO_EXIST, "no packet $id in room $roomId")
    }

    /** The packet and all its grabs, as GrabGiftTreasureRes / GetPacketGrabRecordRes read them. */
    private fun packetAnswer(c: ApiCall, t: TreasureGifts, p: TreasureGifts.Packet) = synchronized(t) {
        jsonOf("seqId" to (c.p.long("seqId") ?: c.state.newSeqId()), "redPacketInfo" to info(c.state, t, p),
            "grabRecord" to p.taken.indices.map { record(c.state, p, it) })
    }

    val routes: List<Route> = listOf(
        // room_redpackets {seqId, roomId}: the room's waiting packets, oldest first.
        Route("redpacket/boxGift/room_redpackets") { c ->
            c.account()
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "roomId")
            val t = of(c.state)
            synchronized(t) {
                jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "redPackets" to t.queue(roomId).map { info(c.state, t, it) })
            }
        },
        // grab {roomId, redPacketId}: a member of the room takes the next share of a waiting packet.
        Route("redpacket/boxGift/grab") { c ->
            val a = c.account()
            val t = of(c.state)
            val p = packetOf(c, t)
            val members = members(c.state, p.roomId)
            if (a.uid !in members) throw ApiError(RoomApi.NOT_IN_ROOM, "not in room ${p.roomId}")
            val (coins, emptied) = synchronized(t) {
                if (p.taken.any { it.uid == a.uid }) throw ApiError(RedPackets.HAS_GRABBED, "already grabbed")
                if (p.full) throw ApiError(RedPackets.GRAB_COMPLETE, "no grabs left")
                val coins = t.share(p)
                p.taken += TreasureGifts.Grab(a.uid, coins, System.currentTimeMillis())
                coins to p.full
            }
            if (p.rewardType == REWARD_COIN && coins > 0) {
                synchronized(c.state) {
                    val w = c.state.wallets
                    w.setBalance(a.uid, Wallets.COIN, w.balance(a.uid, Wallets.COIN) + coins)
                    w.coinRecords.getOrPut(a.uid) { ArrayList() } += jsonOf("coins" to coins, "createTime" to System.currentTimeMillis())
                }
                WalletApi.pushBalances(c, a.uid)
            }
            val grab = synchronized(t) {
                jsonOf("seqId" to c.state.newSeqId(), "roomId" to p.roomId, "newRecord" to record(c.state, p, p.taken.indexOfFirst { it.uid == a.uid }),
                    "graberUserInfo" to jsonOf("userInfo" to c.state.userInfo(a.uid), "configInfo" to null),
                    "packetSenderUserInfo" to jsonOf("userInfo" to c.state.userInfo(p.sender), "configInfo" to null))
            }
            members.forEach { c.state.notifier?.notify(it, "GRAB_BOXGIFT", grab.deepCopy()) }
            if (emptied) {
                val queue = queueNotify(c.state, t, p.roomId)
                members.forEach { c.state.notifier?.notify(it, "NEW_BOXGIFT", queue.deepCopy()) }
            }
            packetAnswer(c, t, p)
        },
        // grab_records {roomId, redPacketId, seqId}: the packet and who took what of it.
        Route("redpacket/boxGift/grab_records") { c ->
            c.account()
            val t = of(c.state)
            packetAnswer(c, t, packetOf(c, t))
        },
    )
}
