// Stand-in for the app's own server: room tasks and the Aladdin lamp (the app's api.roomtask.RoomTaskApi:
// activity/getDailyTaskInfo for one task activity (11 the new user's room tasks, 12 the room's daily tasks)
// with the caller's progress, activity/takeTaskReward for a finished task, currency/getAladdinLampInfo for
// which task kinds the caller has and the coins in their lamp, currency/exchangeAladdinLampBonus to empty
// the lamp into the caller's coin balance inside their own room). Activities, progress and lamps live in
// [RoomTaskApi.tasksOf]; every answer is worked out from them and the caller.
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

    val routes: List<Route> = listOf(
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
