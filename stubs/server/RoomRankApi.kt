// Stand-in for the app's own server: a room's contribution board (the app's api.rank.RankBoardApi:
// rankboard/getRoomContributeRankBoard). The coins each user gave in each room on each day live in
// [RoomRankApi.contributionsOf]; a daily board (boardInfo.time 0) sums the asked day (boardDate,
// yyyyMMdd), a weekly one (time 1) the Monday-to-Sunday week that holds it, and the room's total
// (pullWhieEnterRoom) this week's. Every answer is worked out from them and the caller. A gift in a
// room ([RoomRankApi.addGift], from GiftEffectsApi) adds its coins to the sender's day there, and the
// room's members hear the room's total for the week (ROOM_CONTRIBUTE_UPDATE_NOTIFY, the app's
// RoomContributeNotify: what the room page's rank entrance shows).
package stubs.server

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** What users gave in rooms: room id -> day -> uid -> coins. */
class RoomContributions {
    val byRoom = LinkedHashMap<Long, LinkedHashMap<LocalDate, LinkedHashMap<Long, Long>>>()

    fun add(roomId: Long, uid: Long, coins: Long, day: LocalDate = LocalDate.now()) {
        val d = byRoom.getOrPut(roomId) { LinkedHashMap() }.getOrPut(day) { LinkedHashMap() }
        d[uid] = (d[uid] ?: 0L) + coins
    }

    /** uid -> coins given in [roomId] on the days [from]..[to], highest first (ties: who gave first). */
    fun sum(roomId: Long, from: LocalDate, to: LocalDate): List<Pair<Long, Long>> {
        val out = LinkedHashMap<Long, Long>()
        byRoom[roomId].orEmpty().filterKeys { !it.isBefore(from) && !it.isAfter(to) }.values.forEach { day ->
            day.forEach { (uid, coins) -> out[uid] = (out[uid] ?: 0L) + coins }
        }
        return out.entries.sortedByDescending { it.value }.map { it.key to it.value }
    }
}

object RoomRankApi {
    /** BoardTime values of the app's room board. */
    const val DAILY = 0
    const val WEEKLY = 1

    private val contributions = WeakHashMap<ServerState, RoomContributions>()
    private val DAY = DateTimeFormatter.ofPattern("yyyyMMdd")

    fun contributionsOf(state: ServerState): RoomContributions =
        synchronized(contributions) { contributions.getOrPut(state) { RoomContributions() } }

    /** [uid] gave [coins] in [roomId] today: the room's members hear the room's total for the week. */
    fun addGift(state: ServerState, roomId: Long, uid: Long, coins: Long) {
        if (coins <= 0) return
        val store = contributionsOf(state)
        val today = LocalDate.now()
        val total = synchronized(store) {
            store.add(roomId, uid, coins, today)
            store.sum(roomId, today.with(DayOfWeek.MONDAY), today.with(DayOfWeek.SUNDAY)).sumOf { it.second }
        }
        val members = synchronized(state.rooms) { state.rooms.rooms[roomId]?.members?.toList().orEmpty() }
        val notify = jsonOf("roomId" to roomId, "contributeCoins" to total)
        members.forEach { state.notifier?.notify(it, "ROOM_CONTRIBUTE_UPDATE_NOTIFY", notify) }
    }

    val routes: List<Route> = listOf(
        // RoomRankRes: the room's total for the board's days, its contributors (each with the user's
        // profile), and the caller's own coins and place (0: not on the board).
        Route("rankboard/getRoomContributeRankBoard") { c ->
            val me = c.account().uid
            val info = c.p.body.get("boardInfo")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: throw ApiError(Codes.INVALID_PARAM, "missing boardInfo")
            val roomId = info.get("roomId")?.takeIf { !it.isJsonNull }?.asLong
                ?: throw ApiError(Codes.INVALID_PARAM, "missing boardInfo.roomId")
            val time = info.get("time")?.takeIf { !it.isJsonNull }?.asInt ?: DAILY
            val day = c.p.str("boardDate")?.takeIf { it.isNotBlank() }?.let {
                try { LocalDate.parse(it, DAY) } catch (e: Exception) { throw ApiError(Codes.INVALID_PARAM, "bad boardDate $it") }
            } ?: LocalDate.now()
            val weekly = time == WEEKLY || c.p.bool("pullWhieEnterRoom") == true
            val from = if (weekly) day.with(DayOfWeek.MONDAY) else day
            val to = if (weekly) day.with(DayOfWeek.SUNDAY) else day
            val store = contributionsOf(c.state)
            val rows = synchronized(store) { store.sum(roomId, from, to) }
            val mine = rows.indexOfFirst { it.first == me }
            val users = synchronized(c.state) {
                rows.map { (uid, coins) -> jsonOf("contributeCoins" to coins, "userInfo" to c.state.userInfo(uid)) }
            }
            jsonOf(
                "roomId" to roomId,
                "totalCoins" to rows.sumOf { it.second },
                "topContributeUsers" to users,
                "coins" to (if (mine >= 0) rows[mine].second else 0L),
                "rank" to mine + 1,
            )
        },
    )
}
