// Stand-in for the app's own server: room tasks and the Aladdin lamp (the app's api.roomtask.RoomTaskApi:
// activity/getDailyTaskInfo for one task activity (11 the new user's room tasks, 12 the room's daily tasks)
// with the caller's progress, activity/takeTaskReward for a finished task, currency/getAladdinLampInfo for
// which task kinds the caller has and the coins in their lamp, currency/exchangeAladdinLampBonus to empty
// the lamp into the caller's coin balance inside their own room). Activities, progress and lamps live in
// [RoomTaskApi.tasksOf]; every answer is worked out from them and the caller.
// What a task counts is set per task ([RoomTasks.counts]): one of the user actions the app reports
// (activity/reportUserAction: 2 a WhatsApp share, 3 a Facebook share, 4 three normal users on the mics of
// the room targetId (the room's owner's task), 5 three new users on the mics of the caller's room), the
// coins of the gifts sent in the user's own room ([RoomTasks.GIFT_COINS]) or the whole minutes the user sat
// on a seat ([RoomTasks.SEAT_MINUTES]); a task whose count reaches its target tells the user
// (TASK_TAKE_REWARD, the app's RoomTaskFinishNotify). A gift in a room puts [RoomTasks.lampPercent] (5, as
// the lamp's tips say) of its coins into the room owner's lamp and tells him (URI_USER_ADD_ALADDIN_BONUS_NOTIFY,
// the app's AladdinBonusNotify: the lamp's coins and what was added).
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The room-task state of one server: the task activities, each user's progress, rewards taken and lamp. */
class RoomTasks {
    /** One task activity (the app's RoomTaskData): its tasks in order (TaskInfo fields without the user's part). */
    class Activity(val code: Int, val activityId: Long, val tag: String, val beginTime: Long, val endTime: Long) {
        val tasks = ArrayList<JsonObject>()
    }

    /** activity code -> activity. */
    val activities = LinkedHashMap<Int, Activity>()
    /** uid -> (activityId, taskId) -> progress. */
    val progress = LinkedHashMap<Long, LinkedHashMap<Pair<Long, Int>, Long>>()
    /** uid -> (activityId, taskId) whose reward the user took. */
    val taken = LinkedHashMap<Long, LinkedHashSet<Pair<Long, Int>>>()
    /** uid -> coins in the user's lamp (not yet exchanged) and all coins the lamp ever held. */
    val lamps = LinkedHashMap<Long, LongArray>()
    /** (activityId, taskId) -> what the task counts: a reported action type, [GIFT_COINS] or [SEAT_MINUTES]. */
    val counts = LinkedHashMap<Pair<Long, Int>, Int>()
    /** The share of a gift's coins that goes into the room owner's lamp, in percent. */
    var lampPercent = 5L

    /**
     * Counts [amount] of [kind] for [uid]'s tasks: answers the tasks (activityId, taskId) whose count
     * reached their target now.
     */
    fun count(uid: Long, kind: Int, amount: Long): List<Pair<Long, Int>> {
        val finished = ArrayList<Pair<Long, Int>>()
        for (act in activities.values) for (task in act.tasks) {
            val taskId = task.get("taskId").asInt
            if (counts[act.activityId to taskId] != kind) continue
            val target = task.get("taskDimensionTarget").asLong
            val before = progressOf(uid, act.activityId, taskId)
            addProgress(uid, act.activityId, taskId, amount)
            if (before < target && before + amount >= target) finished += act.activityId to taskId
        }
        return finished
    }

    fun addActivity(code: Int, activityId: Long, tag: String = "room_task"): Activity {
        val now = System.currentTimeMillis()
        return Activity(code, activityId, tag, now - 3_600_000L, now + 86_400_000L).also { activities[code] = it }
    }

    /** Adds a task to [activity]; [names] is (en, ar, zh), [rewards] is (reward name, num). */
    fun addTask(activity: Activity, taskId: Int, names: Triple<String, String, String>, target: Long, taskType: Int = 0,
                vararg rewards: Pair<String, Long>): JsonObject {
        val task = jsonOf(
            "taskId" to taskId, "taskNameEn" to names.first, "taskNameAr" to names.second, "taskNameCn" to names.third,
            "taskType" to taskType, "taskDesc" to names.first, "taskIconUrl" to listOf<String>(),
            "visibleTaskProgress" to if (target > 1) 1 else 0, "taskDimensionTarget" to target,
            "rewardInfo" to rewards.mapIndexed { i, (name, num) ->
                jsonOf(
                    "id" to (taskId * 10L + i), "jumpId" to 0L, "status" to 0, "rewardResourceType" to 1,
                    "rewardResourceId" to 0L, "rewardResourceName" to name, "rewardResourceUrl" to "",
                    "dynamicResourceUrl" to "", "rewardNum" to num, "rewardDuration" to 0L, "num" to num,
                )
            },
        )
        activity.tasks.add(task)
        return task
    }

    fun addProgress(uid: Long, activityId: Long, taskId: Int, amount: Long) {
        val m = progress.getOrPut(uid) { LinkedHashMap() }
        m[activityId to taskId] = (m[activityId to taskId] ?: 0L) + amount
    }

    /** Puts [coins] into the user's lamp. */
    fun fillLamp(uid: Long, coins: Long) {
        val lamp = lamps.getOrPut(uid) { LongArray(2) }
        lamp[0] += coins
        lamp[1] += coins
    }

    companion object {
        /** Task counts besides the reported actions: coins of gifts in the user's own room, minutes on a seat. */
        const val GIFT_COINS = 100
        const val SEAT_MINUTES = 101
    }

    fun progressOf(uid: Long, activityId: Long, taskId: Int): Long = progress[uid]?.get(activityId to taskId) ?: 0L

    /** The task as the user sees it: progress (capped at the target) and reward status (0 to do, 1 taken, 2 to be given). */
    fun userTask(uid: Long, activity: Activity, task: JsonObject): JsonObject {
        val taskId = task.get("taskId").asInt
        val target = task.get("taskDimensionTarget").asLong
        val done = progressOf(uid, activity.activityId, taskId).coerceAtMost(target)
        val status = when {
            taken[uid]?.contains(activity.activityId to taskId) == true -> 1
            done >= target -> 2
            else -> 0
        }
        return task.deepCopy().apply {
            addProperty("activityId", activity.activityId)
            addProperty("taskDimensionProgress", done)
            addProperty("rewardStatus", status)
        }
    }
}

object RoomTaskApi {
    /** The exchange answers: nothing in the lamp, or not in a room the caller owns. */
    const val LAMP_EMPTY = 518

    private val tasks = WeakHashMap<ServerState, RoomTasks>()

    fun tasksOf(state: ServerState): RoomTasks = synchronized(tasks) { tasks.getOrPut(state) { RoomTasks() } }

    /** Counts [amount] of [kind] toward [uid]'s tasks; each task that reaches its target tells him. */
    fun count(state: ServerState, uid: Long, kind: Int, amount: Long) {
        if (amount <= 0) return
        val t = tasksOf(state)
        val finished = synchronized(t) { t.count(uid, kind, amount) }
        finished.forEach { (activityId, taskId) ->
            state.notifier?.notify(uid, "TASK_TAKE_REWARD", jsonOf("activityId" to activityId, "taskId" to taskId))
        }
    }

    /** A gift of [coins] in [roomId]: the room owner's lamp takes its share, and gift tasks count the coins. */
    fun addGift(state: ServerState, roomId: Long, coins: Long) {
        if (coins <= 0) return
        val owner = synchronized(state.rooms) { state.rooms.rooms[roomId]?.ownerUid } ?: return
        val t = tasksOf(state)
        val (added, lamp) = synchronized(t) {
            val add = coins * t.lampPercent / 100
            if (add > 0) t.fillLamp(owner, add)
            add to (t.lamps[owner]?.get(0) ?: 0L)
        }
        if (added > 0) state.notifier?.notify(owner, "URI_USER_ADD_ALADDIN_BONUS_NOTIFY", jsonOf("currencyValue" to lamp, "addValue" to added))
        count(state, owner, RoomTasks.GIFT_COINS, coins)
    }

    /** The app's reported user actions (ReportUserActionRequest / UserActionReqData actionType). */
    private const val ACTION_NORMAL_USERS_ON_MIC = 4

    val routes: List<Route> = listOf(
        // reportUserAction {actionType, targetId}: counts one of that action toward the caller's tasks
        // (action 4, enough normal users on a room's mics: toward the tasks of the owner of room targetId).
        Route("activity/reportUserAction") { c ->
            val me = c.account().uid
            val type = c.p.int("actionType") ?: throw ApiError(Codes.INVALID_PARAM, "missing actionType")
            val uid = if (type != ACTION_NORMAL_USERS_ON_MIC) me else {
                val roomId = c.p.long("targetId") ?: throw ApiError(Codes.INVALID_PARAM, "missing targetId")
                synchronized(c.state.rooms) { c.state.rooms.rooms[roomId]?.ownerUid } ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
            }
            count(c.state, uid, type, 1)
            null
        },
        // RoomTaskData of the asked activity with the caller's progress; no data when there is no such activity.
        Route("activity/getDailyTaskInfo") { c ->
            val uid = c.account().uid
            val code = c.p.int("activityCode") ?: throw ApiError(Codes.INVALID_PARAM, "missing activityCode")
            val t = tasksOf(c.state)
            synchronized(t) {
                val act = t.activities[code] ?: return@Route null
                jsonOf(
                    "activityCode" to act.code.toLong(), "activityId" to act.activityId, "activityTag" to act.tag,
                    "beginTime" to act.beginTime, "endTime" to act.endTime,
                    "dailyTaskItems" to act.tasks.map { t.userTask(uid, act, it) },
                )
            }
        },
        // Takes a finished task's reward once: refused for an unknown task, one not finished or one already taken.
        Route("activity/takeTaskReward") { c ->
            val uid = c.account().uid
            val activityId = c.p.long("activityId") ?: throw ApiError(Codes.INVALID_PARAM, "missing activityId")
            val taskId = c.p.int("taskId") ?: throw ApiError(Codes.INVALID_PARAM, "missing taskId")
            val t = tasksOf(c.state)
            synchronized(t) {
                val act = t.activities.values.firstOrNull { it.activityId == activityId }
                    ?: throw ApiError(Codes.NO_EXIST, "no activity $activityId")
                val task = act.tasks.firstOrNull { it.get("taskId").asInt == taskId }
                    ?: throw ApiError(Codes.NO_EXIST, "no task $taskId")
                when (t.userTask(uid, act, task).get("rewardStatus").asInt) {
                    0 -> throw ApiError(Codes.NO_PERMISSION, "task $taskId is not finished")
                    1 -> throw ApiError(Codes.NO_PERMISSION, "task $taskId reward already taken")
                }
                t.taken.getOrPut(uid) { LinkedHashSet() }.add(activityId to taskId)
            }
            null
        },
        // AladdinInfoData: taskInfo {1: has room tasks (activity 11), 2: lamp holds coins, 3: has daily tasks (activity 12)}.
        Route("currency/getAladdinLampInfo") { c ->
            val uid = c.account().uid
            val t = tasksOf(c.state)
            synchronized(t) {
                val lamp = t.lamps[uid] ?: LongArray(2)
                fun has(code: Int) = if (t.activities[code]?.tasks?.isNotEmpty() == true) 1 else 0
                jsonOf(
                    "taskInfo" to mapOf("1" to has(11), "2" to if (lamp[0] > 0) 1 else 0, "3" to has(12)),
                    "currencyValue" to lamp[0], "totalCurrencyValue" to lamp[1], "rule" to "",
                )
            }
        },
        // ExchangeAladdinCoinBonusRes: the lamp's coins go to the caller's coin balance, only in a room the caller owns.
        Route("currency/exchangeAladdinLampBonus") { c ->
            val uid = c.account().uid
            val roomId = c.p.long("roomid") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomid")
            val owner = synchronized(c.state.rooms) { c.state.rooms.rooms[roomId]?.ownerUid }
            if (owner != uid) throw ApiError(Codes.NO_PERMISSION, "not the owner of room $roomId")
            val t = tasksOf(c.state)
            val coins = synchronized(t) {
                val lamp = t.lamps[uid]
                if (lamp == null || lamp[0] <= 0) throw ApiError(LAMP_EMPTY, "the lamp is empty")
                lamp[0].also { lamp[0] = 0 }
            }
            synchronized(c.state) {
                val w = c.state.wallets
                w.setBalance(uid, Wallets.COIN, w.balance(uid, Wallets.COIN) + coins)
            }
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L), "addValue" to coins)
        },
    )
}
