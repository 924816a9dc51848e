// Stand-in for the app's own server: the club room's guard treasure ("room box": the app's
// app.roombox.api.RoomBoxApi: activity/room_box/getRoomBoxInfoByRoomId, getMyGuardBoxInfo,
// getTodayRoomBoxInfo, getUserRoomBoxRecords, inviteFriend, confirmInvite, openReward/{boxId}) and its notifies (URI_ROOM_BOX_INVITE to the
// invited friend, URI_ROOM_BOX_CONFIRM_INVITE to both guards). A club room's box lives in
// [RoomBoxApi.boxesOf]: its owner invites a friend, the friend's accept starts the guard, the guard
// succeeds when its time is up (worked out when the box is next read), and each guard then opens it
// once for the winning rewards.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The guard treasures of one server, by club room id. */
class RoomBoxes {
    /** One box; [status] is BrileLioStatus (-1 fail, 0 not started, 1 guarding, 2 success, 3 rob, 4 robbed). */
    class Box(val id: Long, val roomId: Long, val owner: Long, val level: Int) {
        var status = UN_START
        var partnerUid = 0L
        /** How long a guard lasts, in seconds. */
        var guardSeconds = 600L
        var guardEnd = 0L
        /** How long the club room stays open after a successful guard, in seconds. */
        var roomCloseSeconds = 300L
        var refreshTime = 0L
        /** The rewards, in RewardDetailData's field names; "winning" ones are given on opening. */
        val rewards = mutableListOf<JsonObject>()
        val winning = mutableSetOf<Long>()
        val openedBy = mutableSetOf<Long>()
        /** The friends the owner invited. */
        val invited = mutableSetOf<Long>()
    }

    val boxes = LinkedHashMap<Long, Box>()
    private var nextId = 1L

    /** Puts a new box in the club room (replacing the one it had) and returns it. */
    fun newBox(roomId: Long, owner: Long, level: Int): Box = Box(nextId++, roomId, owner, level).also { boxes[roomId] = it }

    companion object {
        const val UN_START = 0
        const val GUARDING = 1
        const val GUARD_SUCCESS = 2
    }
}

object RoomBoxApi {
    private val all = WeakHashMap<ServerState, RoomBoxes>()

    fun boxesOf(state: ServerState): RoomBoxes = synchronized(all) { all.getOrPut(state) { RoomBoxes() } }

    /** A guard whose time is up has succeeded. */
    private fun settle(b: RoomBoxes.Box, now: Long = System.currentTimeMillis()) {
        if (b.status == RoomBoxes.GUARDING && now >= b.guardEnd) b.status = RoomBoxes.GUARD_SUCCESS
    }

    private fun boxById(r: RoomBoxes, id: Long): RoomBoxes.Box =
        r.boxes.values.firstOrNull { it.id == id } ?: throw ApiError(Codes.NO_EXIST, "no box $id")

    /** The box as BrileLioData: guardTime is the guard's seconds left, roomCloseTime the club room's. */
    private fun info(b: RoomBoxes.Box, showRewards: Boolean, uid: Long): JsonObject {
        val now = System.currentTimeMillis()
        val left = when (b.status) {
            RoomBoxes.UN_START -> b.guardSeconds
            RoomBoxes.GUARDING -> ((b.guardEnd - now) / 1000).coerceAtLeast(0)
            else -> 0L
        }
        val closeLeft = if (b.status == RoomBoxes.GUARD_SUCCESS) {
            (b.roomCloseSeconds - (now - b.guardEnd) / 1000).coerceAtLeast(0)
        } else 0L
        val rewards = JsonArray()
        if (showRewards) b.rewards.forEach { rw ->
            val id = rw.get("id").asLong
            // A reward this user already got shows as used (UsableRewardStatus.Used is 1).
            rewards.add(rw.deepCopy().apply { addProperty("status", if (uid in b.openedBy && id in b.winning) 1 else 0) })
        }
        return jsonOf(
            "roomId" to b.roomId, "id" to b.id, "level" to b.level, "status" to b.status, "rewards" to rewards,
            "snatch" to 0, "otherUid" to (if (uid == b.owner) b.partnerUid else b.owner), "uid" to b.owner,
            "partnerUid" to b.partnerUid, "refreshTime" to b.refreshTime, "guardTime" to left, "roomCloseTime" to closeLeft
        )
    }

    val routes: List<Route> = listOf(
        // The club room's box, or no data when it has none.
        Route("activity/room_box/getRoomBoxInfoByRoomId") { c ->
            val a = c.account()
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val r = boxesOf(c.state)
            synchronized(r) { r.boxes[roomId]?.let { settle(it); info(it, c.p.bool("showRewards") == true, a.uid) } }
        },
        // The box the caller guards now (as owner or partner), or an empty one (roomId 0).
        Route("activity/room_box/getMyGuardBoxInfo") { c ->
            val a = c.account()
            val r = boxesOf(c.state)
            synchronized(r) {
                r.boxes.values.onEach { settle(it) }
                    .firstOrNull { it.status == RoomBoxes.GUARDING && (it.owner == a.uid || it.partnerUid == a.uid) }
                    ?.let { info(it, false, a.uid) }
            } ?: jsonOf("roomId" to 0, "id" to 0, "level" to 0, "status" to 0, "rewards" to JsonArray(), "snatch" to 0,
                "otherUid" to 0, "uid" to 0, "partnerUid" to 0, "refreshTime" to 0, "guardTime" to 0, "roomCloseTime" to 0)
        },
        // The owner invites a friend to guard the box with them.
        Route("activity/room_box/inviteFriend") { c ->
            val a = c.account()
            val id = c.p.long("id") ?: throw ApiError(Codes.INVALID_PARAM, "missing id")
            val other = c.p.long("otherUid") ?: throw ApiError(Codes.INVALID_PARAM, "missing otherUid")
            val r = boxesOf(c.state)
            val roomId = synchronized(r) {
                val b = boxById(r, id)
                if (b.owner != a.uid) throw ApiError(Codes.NO_PERMISSION, "not the box's owner")
                if (b.status != RoomBoxes.UN_START) throw ApiError(Codes.NO_PERMISSION, "the box is guarded already")
                b.invited += other
                b.roomId
            }
            val from = synchronized(c.state) { a.profile.deepCopy() }
            c.state.notifier?.notify(other, "URI_ROOM_BOX_INVITE", jsonOf("id" to id, "roomId" to roomId, "userInfo" to from))
            null
        },
        // The invited friend answers: 1 accepts (the guard starts), 2 refuses.
        Route("activity/room_box/confirmInvite") { c ->
            val a = c.account()
            val id = c.p.long("id") ?: throw ApiError(Codes.INVALID_PARAM, "missing id")
            val answer = c.p.int("status") ?: throw ApiError(Codes.INVALID_PARAM, "missing status")
            val r = boxesOf(c.state)
            val notify = synchronized(r) {
                val b = boxById(r, id)
                if (a.uid !in b.invited) throw ApiError(Codes.NO_PERMISSION, "not invited")
                b.invited -= a.uid
                if (answer != 1) return@synchronized null
                if (b.status != RoomBoxes.UN_START) throw ApiError(Codes.NO_PERMISSION, "the box is guarded already")
                b.partnerUid = a.uid
                b.status = RoomBoxes.GUARDING
                b.guardEnd = System.currentTimeMillis() + b.guardSeconds * 1000
                jsonOf("id" to b.id, "roomId" to b.roomId, "uid" to b.owner, "partnerUid" to b.partnerUid) to listOf(b.owner, b.partnerUid)
            }
            notify?.second?.forEach { c.state.notifier?.notify(it, "URI_ROOM_BOX_CONFIRM_INVITE", notify.first.deepCopy()) }
            null
        },
        // A guard opens the box once its guard has succeeded: the winning rewards' ids.
        Route("activity/room_box/openReward/{boxId}") { c ->
            val a = c.account()
            val id = c.p.long("boxId") ?: throw ApiError(Codes.INVALID_PARAM, "missing boxId")
            val r = boxesOf(c.state)
            synchronized(r) {
                val b = boxById(r, id)
                settle(b)
                if (a.uid != b.owner && a.uid != b.partnerUid) throw ApiError(Codes.NO_PERMISSION, "not a guard of the box")
                if (b.status != RoomBoxes.GUARD_SUCCESS) throw ApiError(Codes.NO_PERMISSION, "the guard has not succeeded")
                if (!b.openedBy.add(a.uid)) throw ApiError(Codes.NO_PERMISSION, "opened already")
                jsonOf("rewardIds" to JsonArray().apply { b.winning.sorted().forEach { add(it) } })
            }
        },
        // The caller's own club room box (the latest one they own), or no data when they have none.
        Route("activity/room_box/getTodayRoomBoxInfo") { c ->
            val a = c.account()
            val r = boxesOf(c.state)
            synchronized(r) { r.boxes.values.lastOrNull { it.owner == a.uid }?.let { settle(it); info(it, c.p.bool("showRewards") == true, a.uid) } }
        },
        // The caller's finished guards (as owner or partner), newest first, a page at a time: the
        // record's id is its box's, otherUid the other guard, rewards the winning ones.
        Route("activity/room_box/getUserRoomBoxRecords") { c ->
            val a = c.account()
            val page = (c.p.int("currentPage") ?: 1).coerceAtLeast(1)
            val size = (c.p.int("pageSize") ?: 20).coerceAtLeast(1)
            val r = boxesOf(c.state)
            val records = JsonArray()
            synchronized(r) {
                r.boxes.values.onEach { settle(it) }
                    .filter { it.status >= RoomBoxes.GUARD_SUCCESS && (it.owner == a.uid || it.partnerUid == a.uid) }
                    .sortedByDescending { it.guardEnd }
                    .drop((page - 1) * size).take(size)
                    .forEach { b ->
                        val rewards = JsonArray().apply { b.rewards.filter { it.get("id").asLong in b.winning }.forEach { add(it.deepCopy()) } }
                        records.add(jsonOf(
                            "id" to b.id, "boxId" to b.id, "status" to b.status, "createTime" to b.guardEnd, "level" to b.level,
                            "uid" to a.uid, "otherUid" to (if (a.uid == b.owner) b.partnerUid else b.owner), "rewards" to rewards
                        ))
                    }
            }
            jsonOf("records" to records)
        },
    )
}
