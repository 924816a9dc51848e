// Stand-in for the app's own server: the room red packets (the app's redpackethttp.RedPacketHttpService:
// redpacket/sendRedPacket, grabRedPacket, getRoomRedPacket, getRedPacketGrabRecord,
// getRedPacketHistory) and their notifies to the room's members (NEW_REDPACKET with the room's
// queue, GRAB_REDPACKET with the new grab). A room's packets live in [RedPacketApi.packetsOf]: a
// member sends one with coins (off his balance) for a number of grabbers; each member grabs once,
// taking an even share of what is left (the last grabber takes the rest), onto his balance. A big packet
// is broadcast to every online user (GiftEffectsApi).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The red packets of one server. */
class RedPackets {
    class Packet(val id: String, val roomId: Long, val sender: Long, val coinValue: Long, val maxGrabNum: Int) {
        val time: Long = System.currentTimeMillis()
        /** Each grab in order: grabber and coins. */
        val grabs = mutableListOf<Pair<Long, Long>>()
        val grabbedCoins get() = grabs.sumOf { it.second }
        val done get() = grabs.size >= maxGrabNum
    }

    val packets = mutableListOf<Packet>()
    private var next = 1L

    fun newId() = "rp-${next++}"

    companion object {
        const val GRAB_COMPLETE = 911
        const val HAS_GRABBED = 912
    }
}

object RedPacketApi {
    private val all = WeakHashMap<ServerState, RedPackets>()

    fun packetsOf(state: ServerState): RedPackets = synchronized(all) { all.getOrPut(state) { RedPackets() } }

    private fun roomOf(c: ApiCall): VoiceRoom {
        val roomId = c.p.long("roomId") ?: c.p.long("roomID") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
        return synchronized(c.state.rooms) { c.state.rooms.rooms[roomId] } ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
    }

    private fun profile(state: ServerState, uid: Long): JsonObject? = synchronized(state) { state.accounts[uid]?.profile?.deepCopy() }

    /** The packet as RedPacketInfo; isMeOpen tells whether [uid] grabbed it. */
    private fun info(state: ServerState, p: RedPackets.Packet, uid: Long): JsonObject {
        val sender = profile(state, p.sender)
        return jsonOf(
            "redPacketId" to p.id, "sender" to p.sender, "maxGrabNum" to p.maxGrabNum, "grabedNum" to p.grabs.size,
            "coinValue" to p.coinValue, "coinGrabedValue" to p.grabbedCoins, "redPacketTime" to p.time,
            "senderNick" to (sender?.get("name")?.asString ?: ""), "senderUrlImg" to (sender?.get("url")?.asString ?: ""),
            "isMeOpen" to p.grabs.any { it.first == uid },
        )
    }

    /** One grab as RedPacketGrabRecord. */
    private fun record(state: ServerState, p: RedPackets.Packet, index: Int): JsonObject {
        val (uid, coins) = p.grabs[index]
        val best = p.done && p.grabs.maxByOrNull { it.second } === p.grabs[index]
        val grabber = profile(state, uid)
        return jsonOf(
            "redPacketId" to p.id, "grabId" to "${p.id}-${index + 1}", "grabUid" to uid, "grabCoin" to coins.toString(),
            "grabTime" to System.currentTimeMillis(), "bestGrab" to best, "redPacketSender" to p.sender,
            "grabUrlImg" to (grabber?.get("url")?.asString ?: ""), "grabNick" to (grabber?.get("name")?.asString ?: ""),
        )
    }

    /** The room's packets that still have shares, oldest first. */
    private fun queue(r: RedPackets, roomId: Long) = r.packets.filter { it.roomId == roomId && !it.done }

    private fun notifyRoom(state: ServerState, room: VoiceRoom, uri: String, data: (Long) -> JsonObject) {
        val members = synchronized(state.rooms) { room.members.toList() }
        members.forEach { state.notifier?.notify(it, uri, data(it)) }
    }

    private fun changeCoins(state: ServerState, uid: Long, by: Long) {
        val balances = synchronized(state) {
            val w = state.wallets
            val have = w.balance(uid, Wallets.COIN)
            if (have + by < 0) throw ApiError(Wallets.CURRENCY_NOT_ENOUGH, "not enough coins")
            w.setBalance(uid, Wallets.COIN, have + by)
            w.currencyRes(uid, listOf(Wallets.COIN, Wallets.DIAMOND))
        }
        state.notifier?.notify(uid, "CURRENCY_NOTIFY", balances)
    }

    val routes: List<Route> = listOf(
        // A member of the room sends coinValue coins for grabNum grabbers.
        Route("redpacket/sendRedPacket") { c ->
            val a = c.account()
            val room = roomOf(c)
            val coins = c.p.long("coinValue")?.takeIf { it > 0 } ?: throw ApiError(Codes.INVALID_PARAM, "coinValue")
            val num = c.p.int("grabNum")?.takeIf { it > 0 } ?: throw ApiError(Codes.INVALID_PARAM, "grabNum")
            if (synchronized(c.state.rooms) { a.uid !in room.members }) throw ApiError(Codes.NO_PERMISSION, "not in the room")
            changeCoins(c.state, a.uid, -coins)
            val r = packetsOf(c.state)
            val p = synchronized(r) { RedPackets.Packet(r.newId(), room.roomId, a.uid, coins, num).also { r.packets += it } }
            val queueNotify = { uid: Long ->
                val packets = synchronized(r) { queue(r, room.roomId).map { info(c.state, it, uid) } }
                jsonOf("seqId" to System.currentTimeMillis(), "roomID" to room.roomId, "redPackets" to JsonArray().apply { packets.forEach { add(it) } })
            }
            notifyRoom(c.state, room, "NEW_REDPACKET", queueNotify)
            GiftEffectsApi.afterRedPacket(c.state, coins, queueNotify)
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "redPacketId" to p.id)
        },
        // A member of the room grabs his share once (HAS_GRABBED after, GRAB_COMPLETE when none is left).
        Route("redpacket/grabRedPacket") { c ->
            val a = c.account()
            val room = roomOf(c)
            val id = c.p.need("redPacketId")
            if (synchronized(c.state.rooms) { a.uid !in room.members }) throw ApiError(Codes.NO_PERMISSION, "not in the room")
            val r = packetsOf(c.state)
            val (p, index) = synchronized(r) {
                val p = r.packets.firstOrNull { it.id == id && it.roomId == room.roomId } ?: throw ApiError(Codes.NO_EXIST, "no red packet $id")
                if (p.grabs.any { it.first == a.uid }) throw ApiError(RedPackets.HAS_GRABBED, "grabbed already")
                if (p.done) throw ApiError(RedPackets.GRAB_COMPLETE, "no share left")
                val left = p.coinValue - p.grabbedCoins
                val share = if (p.grabs.size == p.maxGrabNum - 1) left else left / (p.maxGrabNum - p.grabs.size)
                p.grabs += a.uid to share
                p to p.grabs.size - 1
            }
            changeCoins(c.state, a.uid, p.grabs[index].second)
            val rec = synchronized(r) { record(c.state, p, index) }
            notifyRoom(c.state, room, "GRAB_REDPACKET") {
                jsonOf("seqId" to System.currentTimeMillis(), "roomId" to room.roomId, "newRecord" to rec.deepCopy(),
                    "graberUserInfo" to null, "packetSenderUserInfo" to null)
            }
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "grabRecord" to rec)
        },
        // The room's packets that still have shares.
        Route("redpacket/getRoomRedPacket") { c ->
            val a = c.account()
            val room = roomOf(c)
            val r = packetsOf(c.state)
            val packets = synchronized(r) { queue(r, room.roomId).map { info(c.state, it, a.uid) } }
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "roomID" to room.roomId, "redPackets" to JsonArray().apply { packets.forEach { add(it) } })
        },
        // One packet and its grabs.
        Route("redpacket/getRedPacketGrabRecord") { c ->
            val a = c.account()
            val room = roomOf(c)
            val id = c.p.need("redPacketId")
            val r = packetsOf(c.state)
            synchronized(r) {
                val p = r.packets.firstOrNull { it.id == id && it.roomId == room.roomId } ?: throw ApiError(Codes.NO_EXIST, "no red packet $id")
                jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "redPacketInfo" to info(c.state, p, a.uid),
                    "grabRecord" to JsonArray().apply { p.grabs.indices.forEach { add(record(c.state, p, it)) } })
            }
        },
        // The packets sent in the room, newest first; refundCoin is what no one grabbed.
        Route("redpacket/getRedPacketHistory") { c ->
            c.account()
            val room = roomOf(c)
            val r = packetsOf(c.state)
            val records = synchronized(r) {
                r.packets.filter { it.roomId == room.roomId }.reversed().map { p ->
                    val sender = profile(c.state, p.sender)
                    jsonOf("redPacketId" to p.id, "sender" to p.sender, "senderNick" to (sender?.get("name")?.asString ?: ""),
                        "senderUrlImg" to (sender?.get("url")?.asString ?: ""), "sendTs" to p.time,
                        "refundCoin" to (if (p.done) 0L else p.coinValue - p.grabbedCoins), "roomId" to p.roomId)
                }
            }
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "roomId" to room.roomId, "redPacketRecords" to JsonArray().apply { records.forEach { add(it) } })
        },
    )
}
