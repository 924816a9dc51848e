// Stand-in for the app's own server: the search page's lookup by id (search/searchUserAndRoom, the
// app's SearchHttpService.searchUserAndRoom) and adding a room-support partner found there
// (room/support/addPartner, SearchHttpService.addRaldeRexPartner). Users are found by the id they
// show (their short id, or the good id they wear), rooms by their room id; partners live in
// [SearchApi.partnersOf]. Every answer is worked out from them, the accounts, the rooms and the caller.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The room-support partners of one server: uid -> the partners that user added, in order. */
class SupportPartners {
    val byUser = LinkedHashMap<Long, LinkedHashSet<Long>>()
    /** How many partners one user may add. */
    var limit = 5
    /** Users whose room-support privilege has run out (they can add no one). */
    val expired = HashSet<Long>()
}

object SearchApi {
    /** The app's ServerCode values these calls answer with. */
    private const val INVITE_YOURSELF = 533
    private const val INVITE_REPEAT = 536
    private const val GOODS_EXPIRED = 540
    private const val OP_COUNT_LIMIT = 565

    private val partners = WeakHashMap<ServerState, SupportPartners>()

    fun partnersOf(state: ServerState): SupportPartners = synchronized(partners) { partners.getOrPut(state) { SupportPartners() } }

    /** The good id a profile wears (UserInfo.goodIdInfo.goodId), if any. */
    private fun goodIdOf(profile: JsonObject): Long? =
        profile.get("goodIdInfo")?.takeIf { it.isJsonObject }?.asJsonObject?.get("goodId")
            ?.takeIf { !it.isJsonNull }?.asString?.toLongOrNull()

    val routes: List<Route> = listOf(
        // ids (query, a list): the ids typed in the search box. -> [SearchResultItem {uid, userInfo}
        // for each user whose short id or good id is one of them, {roomId, roomInfo {roomId, owner,
        // name, notice, picurl}} for each room with one of them as room id], in the order of the ids.
        Route("search/searchUserAndRoom") { c ->
            c.account()
            val ids = c.p.strings("ids").mapNotNull { it.trim().toLongOrNull() }.distinct()
            val items = ArrayList<JsonObject>()
            synchronized(c.state) {
                for (id in ids) {
                    c.state.accounts.values.filter { it.shortId == id || goodIdOf(it.profile) == id }.forEach { a ->
                        items += jsonOf("uid" to a.uid, "userInfo" to a.profile.deepCopy())
                    }
                    val room = synchronized(c.state.rooms) { c.state.rooms.rooms[id] }
                    if (room != null) {
                        items += jsonOf(
                            "roomId" to room.roomId,
                            "roomInfo" to jsonOf("roomId" to room.roomId, "owner" to room.ownerUid, "name" to room.name,
                                "notice" to room.notice, "picurl" to room.coverUrl),
                        )
                    }
                }
            }
            JsonArray().also { a -> items.forEach { a.add(it) } }
        },
        // UidRequest {uid}: the caller adds uid as a room-support partner. Fails for a user that
        // does not exist, the caller itself, a partner already added, a caller whose privilege
        // ran out or who has added as many as allowed.
        Route("room/support/addPartner") { c ->
            val me = c.account().uid
            val uid = c.p.long("uid")?.takeIf { synchronized(c.state) { c.state.accounts.containsKey(it) } }
                ?: throw ApiError(Codes.NO_EXIST, "no such user")
            if (uid == me) throw ApiError(INVITE_YOURSELF, "you cannot add yourself")
            val p = partnersOf(c.state)
            synchronized(p) {
                val mine = p.byUser.getOrPut(me) { LinkedHashSet() }
                when {
                    me in p.expired -> throw ApiError(GOODS_EXPIRED, "the room support privilege has expired")
                    uid in mine -> throw ApiError(INVITE_REPEAT, "already a partner")
                    mine.size >= p.limit -> throw ApiError(OP_COUNT_LIMIT, "no more partners can be added")
                }
                mine += uid
            }
            null
        },
    )
}
