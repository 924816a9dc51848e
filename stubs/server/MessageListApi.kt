// Stand-in for the app's own server: the conversations the messages tab lists (the app's
// MessageApi: im/session_list/pull_official, pull_1v1, pin/list, pin, unpin, remove_1v1,
// im/session/pull_group_msg, im/commonMessage/getUnReadNum, activity/activity_reward/count and list).
// Conversations live in ServerState.conversations; every answer is worked out from them, the
// caller and the request.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

/** One message of a conversation, in the app's message fields (MessageContent). */
class ImMessage(val messageId: Long, val sender: Long, val time: Long, val body: String)

/**
 * A family and its group chat (the group id is the family id): its members (uids), messages and the
 * family's own fields (FamilyApi); sessionId names it as the app's session.
 */
class GroupChat(val groupId: Long, var name: String, val ownerUid: Long) {
    val sessionId get() = "group_$groupId"
    var coverUrl = ""
    var declaration = ""
    /** The family's announcement (AnnouncementInfo: text, uid of who wrote it), none until the owner writes one. */
    var announcement: JsonObject? = null
    var tag = ""
    /** FamilyJoinMode: 0 anyone joins, 1 the owner or an admin reviews each application. */
    var joinMode = 0
    var levelLimit = 0
    var memberNumLimit = 50
    /** uids whose application waits for review (join mode 1). */
    val applies = LinkedHashSet<Long>()
    /** Every application to join, oldest first (FamilyApplyRecord: id, applicant, FamilyApplyStatus). */
    val applications = ArrayList<FamilyApplication>()
    /** Users invited to join: invitee uid -> the member who invited them. */
    val invited = LinkedHashMap<Long, Long>()

    /** [uid] applies to join: waits for review (in [applies]) under a new application id, unless one already waits. */
    fun apply(uid: Long) {
        if (applies.add(uid)) applications += FamilyApplication(FamilyApplication.ids.incrementAndGet(), uid)
    }
    val members = LinkedHashSet<Long>()
    val messages = ArrayList<ImMessage>()
    /** uid -> id of the last message that member has read. */
    val readOffset = LinkedHashMap<Long, Long>()
    val admins = LinkedHashSet<Long>()
    /** Everyone but the owner and admins is muted. */
    var allMuted = false
    /** Members muted one by one. */
    val muted = LinkedHashSet<Long>()
    /** Contribution points: member uid -> day (yyyy-MM-dd) -> FamilySeasonScoreType -> points that day. */
    val dailyPoints = LinkedHashMap<Long, LinkedHashMap<String, LinkedHashMap<Int, Int>>>()

    /** [uid] earns [points] of contribution [type] for the family on [day]. */
    fun addPoints(uid: Long, day: String, type: Int, points: Int) {
        val ofDay = dailyPoints.getOrPut(uid) { LinkedHashMap() }.getOrPut(day) { LinkedHashMap() }
        ofDay[type] = (ofDay[type] ?: 0) + points
    }

    /** [uid]'s role as the app's GroupMemberRole reads it: 1 owner, 2 admin, 0 member. */
    fun roleOf(uid: Long): Int = when (uid) {
        ownerUid -> 1
        in admins -> 2
        else -> 0
    }

    /** Whether [uid] may not speak in the group. */
    fun isMuted(uid: Long): Boolean = uid in muted || (allMuted && roleOf(uid) == 0)
}

/** One application to join a family; status is the app's FamilyApplyStatus (0 waits, 1 passed, 2 rejected). */
class FamilyApplication(val id: Int, val uid: Long, var status: Int = 0) {
    companion object {
        val ids = java.util.concurrent.atomic.AtomicInteger(100)
    }
}

/**
 * An official activity reward given to [receiver], in the app's ActivityRewardInfo fields; [items]
 * are its rewards in the app's ActivityRewardItem fields. Unread until the receiver lists it.
 */
class ActivityReward(
    val receiver: Long, val activityId: Long, val activityName: String, val content: String, val issueTime: Long,
    val url: String = "", val items: List<JsonObject> = emptyList(), val startTime: Long = 0L, val endTime: Long = 0L,
) {
    var read = false
}

/** A 1v1 conversation between two users; the official one has the id OFFICIAL_SESSION_ID. */
class Conversation(val sessionId: String, val uids: List<Long>) {
    val messages = ArrayList<ImMessage>()
    /** uid -> id of the last message that user has read. */
    val readOffset = LinkedHashMap<Long, Long>()
    /** uid -> id of the latest message when that user removed the conversation. */
    val removedAt = LinkedHashMap<Long, Long>()
}

class Conversations {
    private val msgIds = AtomicLong(1000)
    val sessions = LinkedHashMap<String, Conversation>()
    /** uid -> ids of the sessions that user pinned. */
    val pins = LinkedHashMap<Long, LinkedHashSet<String>>()
    /** uid -> (common message type -> unread count). */
    val unreadCommon = LinkedHashMap<Long, LinkedHashMap<Int, Int>>()
    /** groupId (the family id) -> that family's group chat. */
    val groups = LinkedHashMap<Long, GroupChat>()
    /** The official activity rewards given to users, in the order given. */
    val activityRewards = ArrayList<ActivityReward>()

    /** The group chat of family [groupId], made on first use with [ownerUid] as its first member. */
    @Synchronized
    fun group(groupId: Long, name: String = "family $groupId", ownerUid: Long = 0L): GroupChat =
        groups.getOrPut(groupId) { GroupChat(groupId, name, ownerUid).also { if (ownerUid != 0L) it.members += ownerUid } }

    /** The family (group) [uid] is a member of, if any. */
    @Synchronized
    fun familyOf(uid: Long): GroupChat? = groups.values.firstOrNull { uid in it.members }

    /** A new family owned by [ownerUid], with an id no group holds. */
    @Synchronized
    fun createFamily(ownerUid: Long, name: String): GroupChat =
        group((groups.keys.maxOrNull() ?: 7000L) + 1, name, ownerUid)

    /** [from] sends a message with [body] (the app's message body JSON) to the group chat [groupId]. */
    @Synchronized
    fun sendToGroup(groupId: Long, from: Long, body: String, time: Long = System.currentTimeMillis()): ImMessage =
        ImMessage(msgIds.incrementAndGet(), from, time, body).also { group(groupId).messages += it }

    /** The 1v1 conversation of two users, made on first use; the id is the two uids in order. */
    @Synchronized
    fun between(a: Long, b: Long): Conversation {
        val id = "${minOf(a, b)}_${maxOf(a, b)}"
        return sessions.getOrPut(id) { Conversation(id, listOf(a, b)) }
    }

    /** [from] sends a text to [to]. */
    @Synchronized
    fun send(from: Long, to: Long, text: String, time: Long = System.currentTimeMillis()): ImMessage =
        sendBody(from, to, jsonOf("type" to 0L, "content" to text).toString(), time)

    /** [from] sends a message of any kind to [to]: [body] is the message body JSON as the app writes it. */
    @Synchronized
    fun sendBody(from: Long, to: Long, body: String, time: Long = System.currentTimeMillis()): ImMessage =
        ImMessage(msgIds.incrementAndGet(), from, time, body).also { between(from, to).messages += it }

    companion object {
        const val OFFICIAL_SESSION_ID = "official_im_v2"
    }
}

object MessageListApi {

    /** A conversation as the app's SessionListItemData reads it, seen by [uid]. */
    fun sessionJson(state: ServerState, c: Conversation, uid: Long): JsonObject {
        val latest = c.messages.maxByOrNull { it.time }
        val read = c.readOffset[uid] ?: 0L
        val peer = c.uids.firstOrNull { it != uid }
        return jsonOf(
            "sessionId" to c.sessionId,
            "uids" to c.uids,
            "sessionReadOffsetMessageId" to read,
            "official1V1ReadOffsetMessageId" to 0L,
            "latestMessage" to latest?.let {
                jsonOf("messageId" to it.messageId, "messageTime" to it.time, "messageBody" to it.body,
                    "sender" to it.sender, "official1V1MessageId" to 0L)
            },
            "userInfo" to peer?.let { state.userInfo(it) },
            "hidden" to false,
            "familyId" to 0L,
            "unreadCount" to c.messages.count { it.sender != uid && it.messageId > read }.toLong(),
        )
    }

    /** The conversations [uid] takes part in and still shows: not removed since their last message. */
    private fun visible(state: ServerState, uid: Long): List<Conversation> = synchronized(state.conversations) {
        state.conversations.sessions.values.filter { c ->
            uid in c.uids && !c.sessionId.startsWith(Conversations.OFFICIAL_SESSION_ID) && c.messages.isNotEmpty() &&
                (c.removedAt[uid]?.let { removed -> c.messages.any { it.messageId > removed } } ?: true)
        }
    }

    private fun sessionIdOf(c: ApiCall): String =
        c.p.str("sessionId") ?: throw ApiError(Codes.INVALID_PARAM, "sessionId missing")

    val routes: List<Route> = listOf(
        // The caller's 1v1 conversations, newest first.
        Route("im/session_list/pull_1v1") { c ->
            val uid = c.account().uid
            val list = visible(c.state, uid).sortedByDescending { s -> s.messages.maxOf { it.time } }
            jsonOf("seqId" to (c.p.long("seqId") ?: 0L),
                "localSessionInfo" to JsonArray().apply { list.forEach { add(sessionJson(c.state, it, uid)) } })
        },
        // The caller's official session, or none when the server holds no official message for them.
        Route("im/session_list/pull_official") { c ->
            val uid = c.account().uid
            val official = synchronized(c.state.conversations) {
                c.state.conversations.sessions["${Conversations.OFFICIAL_SESSION_ID}_$uid"]
            }
            jsonOf("seqId" to 0L, "officialSessionInfo" to official?.takeIf { it.messages.isNotEmpty() }?.let {
                sessionJson(c.state, it, uid).apply { addProperty("sessionId", Conversations.OFFICIAL_SESSION_ID) }
            })
        },
        // The family group chat of groupId as its member sees it: the messages after the offset the
        // caller sent (sessionReadOffsetMessageId); none when the caller is not in the group.
        Route("im/session/pull_group_msg") { c ->
            val uid = c.account().uid
            val seq = c.p.long("seqid") ?: 0L
            val groupId = c.p.long("groupId") ?: throw ApiError(Codes.INVALID_PARAM, "groupId missing")
            val offset = c.p.long("sessionReadOffsetMessageId") ?: 0L
            val data = synchronized(c.state.conversations) {
                c.state.conversations.groups[groupId]?.takeIf { uid in it.members }?.let { ChatApi.groupSessionJson(it, uid, offset, seq) }
            }
            jsonOf("messages" to data, "seqid" to seq)
        },
        Route("im/session_list/pin/list") { c ->
            val uid = c.account().uid
            jsonOf("pinSessionList" to synchronized(c.state.conversations) { c.state.conversations.pins[uid]?.toList().orEmpty() })
        },
        Route("im/session_list/pin") { c ->
            val uid = c.account().uid
            val id = sessionIdOf(c)
            synchronized(c.state.conversations) { c.state.conversations.pins.getOrPut(uid) { LinkedHashSet() } += id }
            null
        },
        Route("im/session_list/unpin") { c ->
            val uid = c.account().uid
            val id = sessionIdOf(c)
            synchronized(c.state.conversations) { c.state.conversations.pins[uid]?.remove(id) }
            null
        },
        // Removes a 1v1 conversation from the caller's list until a newer message arrives.
        Route("im/session_list/remove_1v1") { c ->
            val uid = c.account().uid
            val id = sessionIdOf(c)
            synchronized(c.state.conversations) {
                val s = c.state.conversations.sessions[id]?.takeIf { uid in it.uids }
                    ?: throw ApiError(Codes.NO_EXIST, "no such session")
                s.removedAt[uid] = s.messages.maxOfOrNull { it.messageId } ?: 0L
            }
            null
        },
        Route("im/commonMessage/getUnReadNum") { c ->
            val uid = c.account().uid
            val counts = synchronized(c.state.conversations) { c.state.conversations.unreadCommon[uid]?.toMap().orEmpty() }
            JsonArray().apply { counts.forEach { (type, num) -> add(jsonOf("messageType" to type.toLong(), "num" to num.toLong())) } }
        },
        // The caller's unread activity rewards and the latest one's time and activity (0 and null with none).
        Route("activity/activity_reward/count") { c ->
            val uid = c.account().uid
            val mine = synchronized(c.state.conversations) { c.state.conversations.activityRewards.filter { it.receiver == uid } }
            val latest = mine.maxByOrNull { it.issueTime }
            jsonOf("unreadCount" to mine.count { !it.read }.toLong(), "lastRewardTime" to (latest?.issueTime ?: 0L),
                "activityName" to latest?.activityName)
        },
        // The caller's activity rewards, oldest first; listing them reads them.
        Route("activity/activity_reward/list") { c ->
            val uid = c.account().uid
            val mine = synchronized(c.state.conversations) {
                c.state.conversations.activityRewards.filter { it.receiver == uid }.sortedBy { it.issueTime }.onEach { it.read = true }
            }
            JsonArray().apply {
                mine.forEach {
                    add(jsonOf("activityId" to it.activityId, "activityName" to it.activityName, "content" to it.content,
                        "rewardPackageItems" to it.items, "issueTime" to it.issueTime, "endTime" to it.endTime,
                        "startTime" to it.startTime, "url" to it.url))
                }
            }
        },
    )
}
