// Stand-in for the app's own server: the conversations the messages tab lists (the app's
// MessageApi: im/session_list/pull_official, pull_1v1, pin/list, pin, unpin, remove_1v1,
// im/session/pull_group_msg, im/commonMessage/getUnReadNum, activity/activity_reward/count).
// Conversations live in ServerState.conversations; every answer is worked out from them, the
// caller and the request.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

/** One message of a conversation, in the app's message fields (MessageContent). */
class ImMessage(val messageId: Long, val sender: Long, val time: Long, val body: String)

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
    private fun sessionJson(state: ServerState, c: Conversation, uid: Long): JsonObject {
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
        // The family group chat of groupId; the stand-in keeps no group chats, so there is none.
        Route("im/session/pull_group_msg") { c ->
            c.account()
            c.state.unserved("group chat ${c.p.long("groupId") ?: 0L}")
            jsonOf("messages" to null, "seqid" to (c.p.long("seqid") ?: 0L))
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
        // No activity rewards are kept: the caller has none unread.
        Route("activity/activity_reward/count") { c ->
            c.account()
            jsonOf("unreadCount" to 0L, "lastRewardTime" to 0L, "activityName" to null)
        },
    )
}
