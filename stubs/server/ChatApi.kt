// Stand-in for the app's own server: the messages of one private chat (the app's MessageApi:
// im/session/pull_msg, im/session/pull_history, im/session/send_msg) and of a family group chat
// (im/session/send_group_msg, im/session/update_read_group_msg; pull_group_msg is in MessageListApi). The chats are the
// conversations of ServerState.conversations (MessageListApi); every answer is worked out from
// them, the caller and the request. A message that arrives is pushed to the receivers' sockets:
// IM_MESSAGE_NOTIFY (MessageNotify: the session as the receiver lists it) and IM_GROUP_MESSAGE_NOTIFY
// (GroupMessageNotify: the group session, with the new message as its latest, to every other member).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ChatApi {
    /** How many older messages one history page holds. */
    private const val HISTORY_PAGE = 20

    /** The app's ServerCode MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND: the sender's level is below the receiver's chat level limit. */
    private const val LOW_LEVEL_YOU_LIMIT_SEND = 804

    /** The user config type (the app's DecorType.IM_LEVEL_LIMIT) of the level below which nobody may message the user. */
    private const val CONFIG_IM_LEVEL_LIMIT = 27

    private fun messageJson(m: ImMessage): JsonObject = jsonOf(
        "messageId" to m.messageId, "messageTime" to m.time, "messageBody" to m.body,
        "sender" to m.sender, "official1V1MessageId" to 0L,
    )

    private fun messagesJson(list: List<ImMessage>) = JsonArray().apply { list.forEach { add(messageJson(it)) } }

    /** The conversation [sessionId] when [uid] takes part in it. */
    private fun conversationOf(c: ApiCall, uid: Long): Conversation {
        val id = c.p.str("sessionId") ?: throw ApiError(Codes.INVALID_PARAM, "sessionId missing")
        return c.state.conversations.sessions[id]?.takeIf { uid in it.uids }
            ?: throw ApiError(Codes.NO_EXIST, "no such session")
    }

    /**
     * The session as SessionMessageData reads it for [uid]: the messages after [offset], the
     * offset the caller sent and the id it has now read up to.
     */
    private fun sessionData(s: Conversation, uid: Long, offset: Long, seq: Long): JsonObject = jsonOf(
        "sessionId" to s.sessionId,
        "sessionReadOffsetMessageId" to offset,
        "sessionLatestReadMessageId" to (s.readOffset[uid] ?: 0L),
        "sessionLatestOfficial1V1ReadMessageId" to 0L,
        "messages" to messagesJson(s.messages.filter { it.messageId > offset }.sortedBy { it.messageId }),
        "seqid" to seq,
    )

    /** The family of group [g] as the app's FamilyInfo reads it. */
    private fun familyJson(g: GroupChat): JsonObject = FamilyApi.familyJson(g, joined = true)

    /**
     * The group chat as IMSessionMessage reads it for member [uid]: the messages after [offset],
     * the offset sent and the id the member has read up to.
     */
    fun groupSessionJson(g: GroupChat, uid: Long, offset: Long, seq: Long): JsonObject = jsonOf(
        "sessionId" to g.sessionId,
        "familyInfo" to familyJson(g),
        "forbid" to false,
        "sessionReadOffsetMessageId" to offset,
        "sessionLatestReadMessageId" to (g.readOffset[uid] ?: 0L),
        "sessionLatestOfficial1V1ReadMessageId" to 0L,
        "messages" to messagesJson(g.messages.filter { it.messageId > offset }.sortedBy { it.messageId }),
        "seqid" to seq,
    )

    /** The group chat [groupId] when [uid] is one of its members. */
    private fun groupOf(c: ApiCall, uid: Long): GroupChat {
        val groupId = c.p.long("groupId") ?: throw ApiError(Codes.INVALID_PARAM, "groupId missing")
        return c.state.conversations.groups[groupId]?.takeIf { uid in it.members }
            ?: throw ApiError(Codes.NO_EXIST, "$uid not in group $groupId")
    }

    /** [from] sends [body] (the message body JSON) to [to], whose sockets are told of it. */
    fun deliver(state: ServerState, from: Long, to: Long, body: String): ImMessage {
        val (sent, data) = synchronized(state.conversations) {
            val sent = state.conversations.sendBody(from, to, body)
            sent to MessageListApi.sessionJson(state, state.conversations.between(from, to), to)
        }
        state.notifier?.notify(to, "IM_MESSAGE_NOTIFY", jsonOf("newSessionInfo" to data, "seqId" to 0L))
        return sent
    }

    /** [from] sends [body] to the group chat [g]; every other member's sockets are told of it. */
    fun deliverToGroup(state: ServerState, g: GroupChat, from: Long, body: String): ImMessage {
        val (sent, others) = synchronized(state.conversations) {
            state.conversations.sendToGroup(g.groupId, from, body) to g.members.filter { it != from }
        }
        others.forEach { uid ->
            val session = jsonOf(
                "sessionId" to g.sessionId, "uids" to listOf(g.groupId, uid),
                "sessionReadOffsetMessageId" to (g.readOffset[uid] ?: 0L), "official1V1ReadOffsetMessageId" to 0L,
                "latestMessage" to jsonOf("messageId" to sent.messageId, "messageTime" to sent.time, "messageBody" to sent.body,
                    "sender" to sent.sender, "official1V1MessageId" to 0L),
                "userInfo" to state.userInfo(from)?.apply { add("familyInfo", familyJson(g)) },
                "hidden" to false, "familyId" to g.groupId,
                "unreadCount" to g.messages.count { it.sender != uid && it.messageId > (g.readOffset[uid] ?: 0L) }.toLong(),
            )
            state.notifier?.notify(uid, "IM_GROUP_MESSAGE_NOTIFY",
                jsonOf("newSessionInfo" to session, "newSessionInfoList" to listOf(session), "seqId" to 0L))
        }
        return sent
    }

    val routes: List<Route> = listOf(
        // A member sends a message to the family group chat; the answer holds the group's messages
        // after the caller's read offset, the new one included.
        Route("im/session/send_group_msg") { c ->
            val uid = c.account().uid
            val body = c.p.str("message")?.takeIf { it.isNotBlank() } ?: throw ApiError(Codes.INVALID_PARAM, "message missing")
            val seq = c.p.long("seqId") ?: 0L
            synchronized(c.state.conversations) {
                val g = groupOf(c, uid)
                if (g.isMuted(uid)) throw ApiError(Codes.NO_PERMISSION, "muted in this group")
                val offset = g.readOffset[uid] ?: 0L
                val sent = deliverToGroup(c.state, g, uid, body)
                val data = groupSessionJson(g, uid, offset, seq)
                g.readOffset[uid] = sent.messageId
                jsonOf("imSessionMessage" to data, "seqId" to seq)
            }
        },
        // The caller's role in the family group and who is muted there.
        Route("family/mute/getMuteStatus") { c ->
            val uid = c.account().uid
            synchronized(c.state.conversations) {
                val g = groupOf(c, uid)
                jsonOf("muteUser" to g.muted.toList(), "role" to g.roleOf(uid).toLong(), "isAllMuted" to g.allMuted)
            }
        },
        // A member has read the group chat up to sessionReadOffsetMessageId (never back).
        Route("im/session/update_read_group_msg") { c ->
            val uid = c.account().uid
            val seq = c.p.long("seqId") ?: 0L
            synchronized(c.state.conversations) {
                val g = groupOf(c, uid)
                val read = c.p.long("sessionReadOffsetMessageId") ?: 0L
                g.readOffset[uid] = maxOf(read, g.readOffset[uid] ?: 0L)
                jsonOf("seqId" to seq, "groupId" to g.groupId, "sessionId" to g.sessionId, "familyInfo" to familyJson(g), "forbid" to false)
            }
        },
        // The messages after the caller's read offset; the caller has then read the whole chat.
        Route("im/session/pull_msg") { c ->
            val uid = c.account().uid
            val seq = c.p.long("seqid") ?: 0L
            synchronized(c.state.conversations) {
                val s = conversationOf(c, uid)
                val offset = c.p.long("sessionReadOffsetMessageId") ?: 0L
                s.messages.maxOfOrNull { it.messageId }?.let { latest ->
                    s.readOffset[uid] = maxOf(latest, s.readOffset[uid] ?: 0L)
                }
                jsonOf("messages" to sessionData(s, uid, offset, seq), "seqid" to seq)
            }
        },
        // One page of the messages before readOffset (0: before none, the newest page), oldest first;
        // nextReadOffset is the id to ask before next, 0 when nothing older is left.
        Route("im/session/pull_history") { c ->
            val uid = c.account().uid
            val seq = c.p.long("seqid") ?: 0L
            synchronized(c.state.conversations) {
                val s = conversationOf(c, uid)
                val before = c.p.long("readOffset") ?: 0L
                val older = s.messages.filter { before == 0L || it.messageId < before }.sortedBy { it.messageId }
                val page = older.takeLast(HISTORY_PAGE)
                val next = if (older.size > page.size) page.first().messageId else 0L
                jsonOf("sessionId" to s.sessionId, "messages" to messagesJson(page), "nextReadOffset" to next,
                    "nextOfficial1V1ReadOffset" to 0L, "seqid" to seq)
            }
        },
        // The caller sends a message to peerUid; the answer holds the chat's messages after the
        // offset the caller sent, the new one included. A caller below peerUid's chat level limit is refused.
        Route("im/session/send_msg") { c ->
            val uid = c.account().uid
            val peer = c.p.long("peerUid") ?: throw ApiError(Codes.INVALID_PARAM, "peerUid missing")
            if (peer == uid) throw ApiError(Codes.INVALID_PARAM, "can't message yourself")
            if (c.state.userInfo(peer) == null) throw ApiError(Codes.NO_EXIST, "no such user")
            val body = c.p.str("message")?.takeIf { it.isNotBlank() } ?: throw ApiError(Codes.INVALID_PARAM, "message missing")
            val limit = UserConfigApi.of(c.state).let { m -> synchronized(m) { m[peer]?.get(CONFIG_IM_LEVEL_LIMIT) } }?.toIntOrNull() ?: 0
            val level = synchronized(c.state) { c.account().profile.get("level")?.asInt ?: 0 }
            if (level < limit) throw ApiError(LOW_LEVEL_YOU_LIMIT_SEND, "your level is below this user's chat level limit")
            val seq = c.p.long("seqid") ?: 0L
            synchronized(c.state.conversations) {
                val sent = deliver(c.state, uid, peer, body)
                val s = c.state.conversations.between(uid, peer)
                s.readOffset[uid] = sent.messageId
                val offset = c.p.long("sessionReadOffsetMessageId") ?: 0L
                jsonOf("newSession" to sessionData(s, uid, offset, seq), "seqid" to seq, "reason" to null, "expire" to 0L)
            }
        },
    )
}
