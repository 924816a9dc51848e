// Stand-in for the app's own server: the gift-wish activity (the app's RamadanGiftApi under
// activity/): the gifts a user may wish for, the wishes a user sets, and the wished gifts others
// send them. The state lives in [GiftWishes] per ServerState; every answer is worked out from it
// and the caller. When a user sets wishes or a wish of theirs is sent, the members of the room the call
// names (else the room the wisher is in) hear the wisher's status (GIFT_WISH_UPDATE_NOTIFY, the app's
// BriroNixUpdateNotify), which their seat's wish icon shows.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One wished gift: how many times others sent it. */
class GiftWish(val giftId: Long, var helps: Int = 0)

class GiftWishes {
    /** The activity's gifts (giftId to its picture) a user picks wishes from; tests fill it. */
    val gifts = LinkedHashMap<Long, String>()

    /** Each user's wishes, in the order set. */
    val wishes = LinkedHashMap<Long, List<GiftWish>>()

    /**
     * The app's UserBriroNixInfo for [uid]: unwished (0) with every gift while they set none;
     * else their wishes, each wished (1) until someone sent it, then completed (2), and the user
     * completed once all are.
     */
    fun infoOf(uid: Long): JsonObject {
        val mine = wishes[uid]
        if (mine == null) {
            return jsonOf("status" to UN_WISH, "giftWishes" to gifts.map { (id, img) -> jsonOf("giftId" to id, "img" to img, "status" to UN_WISH) })
        }
        val items = mine.map { w ->
            jsonOf("giftId" to w.giftId, "img" to gifts[w.giftId].orEmpty(), "status" to if (w.helps > 0) COMPLETED else WISHED)
        }
        return jsonOf("status" to if (mine.all { it.helps > 0 }) COMPLETED else WISHED, "giftWishes" to items)
    }

    companion object {
        const val UN_WISH = 0
        const val WISHED = 1
        const val COMPLETED = 2

        /** How many gifts a user may wish for at once. */
        const val MAX_WISHES = 4
    }
}

object GiftWishApi {
    private val states = WeakHashMap<ServerState, GiftWishes>()

    fun of(state: ServerState): GiftWishes = synchronized(states) { states.getOrPut(state) { GiftWishes() } }

    /** Tells the members of [roomId] (0: the room [uid] is in) [uid]'s wish status now. */
    private fun tellRoom(state: ServerState, roomId: Long?, uid: Long, status: Int) {
        val id = roomId?.takeIf { it != 0L } ?: state.roomOf(uid)
        val members = synchronized(state.rooms) { state.rooms.rooms[id]?.members?.toList() } ?: return
        val notify = jsonOf("uid" to uid, "status" to status, "roomId" to id)
        members.forEach { state.notifier?.notify(it, "GIFT_WISH_UPDATE_NOTIFY", notify) }
    }

    val routes: List<Route> = listOf(
        // getUserRamadanInfo {uid}: that user's wishes (UserBriroNixInfo).
        Route("activity/getUserRamadanInfo") { c ->
            c.account()
            val uid = c.p.long("uid") ?: throw ApiError(Codes.INVALID_PARAM, "missing uid")
            val s = of(c.state)
            synchronized(s) { s.infoOf(uid) }
        },
        // addMyRamadanGift {roomId, giftIds}: the caller wishes for these gifts of the activity
        // (one to four, once); the answer is their wishes now.
        Route("activity/addMyRamadanGift") { c ->
            val a = c.account()
            val ids = c.p.longs("giftIds").distinct()
            val s = of(c.state)
            synchronized(s) {
                if (ids.isEmpty() || ids.size > GiftWishes.MAX_WISHES || ids.any { it !in s.gifts }) {
                    throw ApiError(Codes.INVALID_PARAM, "wishes must be 1 to ${GiftWishes.MAX_WISHES} of the activity's gifts")
                }
                if (a.uid in s.wishes) throw ApiError(Codes.NO_PERMISSION, "wishes already set")
                s.wishes[a.uid] = ids.map { GiftWish(it) }
                s.infoOf(a.uid)
            }.also { tellRoom(c.state, c.p.long("roomId"), a.uid, it.get("status").asInt) }
        },
        // sendRamadanGift {giftId, receiver, roomId}: the caller sends the receiver one of their
        // wished gifts; the answer is how many times that wish has been sent (SendBriroNixRes).
        Route("activity/sendRamadanGift") { c ->
            val a = c.account()
            val giftId = c.p.long("giftId") ?: throw ApiError(Codes.INVALID_PARAM, "missing giftId")
            val receiver = c.p.long("receiver") ?: throw ApiError(Codes.INVALID_PARAM, "missing receiver")
            if (receiver == a.uid) throw ApiError(Codes.INVALID_PARAM, "not to oneself")
            val s = of(c.state)
            val wish = synchronized(s) { s.wishes[receiver]?.firstOrNull { it.giftId == giftId }?.also { it.helps++ } }
                ?: throw ApiError(Codes.NO_EXIST, "no such wish")
            tellRoom(c.state, c.p.long("roomId"), receiver, synchronized(s) { s.infoOf(receiver).get("status").asInt })
            jsonOf("totalNum" to wish.helps)
        },
    )
}
