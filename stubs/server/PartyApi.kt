// Stand-in for the app's own server: the party activities of the party square (square_activity/*,
// the app's SquareApi). Activities live in ServerState.parties; every answer is worked out from
// them, the caller and the clock.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

/** PartyActivityStatus values the app reads. */
object PartyStatus {
    const val AUDITING = 0
    const val REFUSED = 1
    const val PUBLISHED = 2
    const val RUNNING = 3
    const val CANCELED = 4
    const val OVER = 5
}

/**
 * One party activity. [config] is the app's PartyActivityConfigInfo (activityType,
 * activityStartupTime in seconds, activityDuration in hours, activityCover, description, topic, banner,
 * notifyFans). [review] is what the review decided (AUDITING, REFUSED, PUBLISHED or CANCELED); a
 * published activity runs from its start time for its duration, then is over.
 */
class PartyActivity(val activityId: Long, val creatorUid: Long, val config: JsonObject, var review: Int) {
    val subscribers = LinkedHashSet<Long>()

    private fun startSeconds() = config.get("activityStartupTime")?.asLong ?: 0L
    private fun durationSeconds() = (config.get("activityDuration")?.asLong ?: 0L) * 3600

    fun status(nowSeconds: Long): Int {
        if (review != PartyStatus.PUBLISHED) return review
        return when {
            nowSeconds < startSeconds() -> PartyStatus.PUBLISHED
            nowSeconds < startSeconds() + durationSeconds() -> PartyStatus.RUNNING
            else -> PartyStatus.OVER
        }
    }

    fun leftSeconds(nowSeconds: Long): Long = maxOf(0L, startSeconds() - nowSeconds)
}

/** The activities the server holds, and the rules for creating them. */
class PartyActivities {
    private val ids = AtomicLong(0)
    val activities = LinkedHashMap<Long, PartyActivity>()
    /** The covers the create page offers. */
    val officialCovers = ArrayList<String>()
    /** Activity types: typeId -> name. */
    val types = linkedMapOf(1 to "party")
    /** How many activities that are not over, refused or cancelled one user may have. */
    var maxOpenPerUser = 1

    @Synchronized
    fun create(creatorUid: Long, config: JsonObject, review: Int = PartyStatus.AUDITING): PartyActivity =
        PartyActivity(ids.incrementAndGet(), creatorUid, config.deepCopy(), review).also { activities[it.activityId] = it }

    @Synchronized
    fun openCount(uid: Long, nowSeconds: Long): Int = activities.values.count {
        it.creatorUid == uid && it.status(nowSeconds) in setOf(PartyStatus.AUDITING, PartyStatus.PUBLISHED, PartyStatus.RUNNING)
    }
}

object PartyApi {
    /** The app's ServerCode.ACTIVITY_NOTHING_CHANGED: an edit that changes nothing. */
    const val ACTIVITY_NOTHING_CHANGED = 959

    private fun now() = System.currentTimeMillis() / 1000

    /** The app's PartyActivityStatusInfo of [a] as [viewer] sees it. */
    fun statusInfo(state: ServerState, a: PartyActivity, viewer: Long, now: Long): JsonObject {
        val creator = state.userInfo(a.creatorUid) ?: JsonObject()
        fun str(name: String) = creator.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
        val status = a.status(now)
        return jsonOf(
            "activityId" to a.activityId,
            "configInfo" to a.config.deepCopy(),
            "createrId" to (creator.get("sid")?.asLong ?: 0L),
            "createrUid" to a.creatorUid,
            "creatorNickName" to str("name"),
            "creatorImgUrl" to str("url"),
            "creatorGender" to (creator.get("gender")?.asInt ?: -1),
            "numSubscribed" to a.subscribers.size.toLong(),
            "relatedRoomId" to state.roomOf(a.creatorUid),
            "roomOnline" to 0L,
            "leftSeconds" to a.leftSeconds(now),
            "subscribed" to (viewer in a.subscribers),
            "activityStatus" to status,
            "activityCanUpdate" to (viewer == a.creatorUid && status in setOf(PartyStatus.AUDITING, PartyStatus.REFUSED, PartyStatus.PUBLISHED)),
            "userInfo" to creator,
        )
    }

    private fun ServerState.activity(id: Long): PartyActivity =
        synchronized(parties) { parties.activities[id] } ?: throw ApiError(Codes.NO_EXIST, "no activity $id")

    private fun list(state: ServerState, items: List<PartyActivity>, viewer: Long, now: Long): JsonArray =
        JsonArray().also { arr -> items.forEach { arr.add(statusInfo(state, it, viewer, now)) } }

    val routes: List<Route> = listOf(
        // The square (running and waiting) and the caller's own and subscribed activities.
        Route("square_activity/list") { c ->
            val uid = c.account().uid
            val now = now()
            val all = synchronized(c.state.parties) { c.state.parties.activities.values.toList() }
            fun where(test: (PartyActivity, Int) -> Boolean) = list(c.state, all.filter { test(it, it.status(now)) }, uid, now)
            jsonOf(
                "auditingActivities" to where { a, s -> a.creatorUid == uid && (s == PartyStatus.AUDITING || s == PartyStatus.REFUSED) },
                "runningActivities" to where { _, s -> s == PartyStatus.RUNNING },
                "waitingActivities" to where { _, s -> s == PartyStatus.PUBLISHED },
                "subscribeActivities" to where { a, s -> uid in a.subscribers && (s == PartyStatus.PUBLISHED || s == PartyStatus.RUNNING) },
                "publishedActiviies" to where { a, s -> a.creatorUid == uid && (s == PartyStatus.PUBLISHED || s == PartyStatus.RUNNING) },
            )
        },
        Route("square_activity/preview_list") { c ->
            val viewer = c.session?.uid ?: 0L
            val now = now()
            val num = c.p.int("num") ?: 0
            val shown = synchronized(c.state.parties) {
                c.state.parties.activities.values.filter { it.status(now) == PartyStatus.RUNNING || it.status(now) == PartyStatus.PUBLISHED }
            }.sortedBy { if (it.status(now) == PartyStatus.RUNNING) 0 else 1 }.take(num)
            list(c.state, shown, viewer, now)
        },
        // The activity of a room (roomOwner: the room's owner, who created it): the owner's running
        // activity, else the one still to start; none when the owner has no open activity.
        Route("square_activity/view_room_activity") { c ->
            val owner = c.p.long("roomOwner") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomOwner")
            val now = now()
            val open = synchronized(c.state.parties) {
                c.state.parties.activities.values.filter { it.creatorUid == owner }
            }
            val a = open.firstOrNull { it.status(now) == PartyStatus.RUNNING }
                ?: open.firstOrNull { it.status(now) == PartyStatus.PUBLISHED }
                ?: throw ApiError(Codes.NO_EXIST, "no open activity in the room of $owner")
            statusInfo(c.state, a, c.session?.uid ?: 0L, now)
        },
        // One activity (the app's PartyActivitySubscribe): its status and who subscribed to it.
        Route("square_activity/view") { c ->
            val a = c.state.activity(c.p.long("activityId") ?: 0L)
            val subscribers = JsonArray().also { arr ->
                synchronized(c.state.parties) { a.subscribers.toList() }.forEach { uid -> c.state.userInfo(uid)?.let { arr.add(it) } }
            }
            jsonOf("basicInfo" to statusInfo(c.state, a, c.session?.uid ?: 0L, now()), "listSubscribers" to subscribers)
        },
        Route("square_activity/subscribe") { c ->
            val uid = c.account().uid
            val a = c.state.activity(c.p.long("activityId") ?: 0L)
            val now = now()
            val status = a.status(now)
            if (status != PartyStatus.PUBLISHED && status != PartyStatus.RUNNING) throw ApiError(Codes.NO_PERMISSION, "activity not open")
            synchronized(c.state.parties) { if (c.p.bool("subscribe") == true) a.subscribers += uid else a.subscribers -= uid }
            true.toJsonValue()
        },
        Route("square_activity/get_config_info") { c ->
            val uid = c.account().uid
            val p = c.state.parties
            val chance = p.openCount(uid, now()) < p.maxOpenPerUser
            val types = synchronized(p) {
                p.types.map { (id, name) ->
                    jsonOf("typeId" to id, "typeName" to name, "officialRewardTopic" to "", "officialRewardConditionDescription" to emptyList<String>(),
                        "hasNewActivityChance" to chance)
                }
            }
            jsonOf(
                "officialActivityCovers" to synchronized(p) { p.officialCovers.toList() },
                "defaultActivityType" to types.firstOrNull(),
                "selectiveActivityType" to types,
                "hasNewActivityChance" to chance,
            )
        },
        Route("square_activity/create") { c ->
            val uid = c.account().uid
            val config = c.p.body.get("configInfo")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: throw ApiError(Codes.INVALID_PARAM, "missing configInfo")
            val p = c.state.parties
            synchronized(p) {
                if (p.openCount(uid, now()) >= p.maxOpenPerUser) throw ApiError(Codes.NO_PERMISSION, "activity limit")
                p.create(uid, config)
            }
            null
        },
        // The creator edits an activity that is not running or over: the new config replaces the
        // old one and goes back to review; an unchanged config is refused.
        Route("square_activity/update") { c ->
            val uid = c.account().uid
            val a = c.state.activity(c.p.long("activityId") ?: 0L)
            val config = c.p.body.get("configInfo")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: throw ApiError(Codes.INVALID_PARAM, "missing configInfo")
            if (a.creatorUid != uid) throw ApiError(Codes.NO_PERMISSION, "not the creator")
            synchronized(c.state.parties) {
                if (a.status(now()) !in setOf(PartyStatus.AUDITING, PartyStatus.REFUSED, PartyStatus.PUBLISHED)) {
                    throw ApiError(Codes.NO_PERMISSION, "activity can't be edited")
                }
                if (config == a.config) throw ApiError(ACTIVITY_NOTHING_CHANGED, "nothing changed")
                config.entrySet().forEach { (k, v) -> a.config.add(k, v.deepCopy()) }
                a.review = PartyStatus.AUDITING
            }
            null
        },
        Route("square_activity/close") { c ->
            val uid = c.account().uid
            val a = c.state.activity(c.p.long("activityId") ?: 0L)
            if (a.creatorUid != uid) throw ApiError(Codes.NO_PERMISSION, "not the creator")
            synchronized(c.state.parties) { a.review = PartyStatus.CANCELED }
            true.toJsonValue()
        },
    )
}
