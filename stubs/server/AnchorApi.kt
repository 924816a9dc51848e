// Stand-in for the app's own server: the messages the platform's anchors send a user (the app's
// api.config.AnchorMessageApi: config/getAnchorMessage lists the caller's unanswered messages,
// config/replyAnchorMessage answers one, ReplyAnchorMessageReq: messageId, messagetype, replyCode).
// A message is answered once: the reply takes it off the caller's list and is kept in
// ServerState.reports under this path; a reply to a message the caller no longer has fails with
// ANCHOR_MESSAGE_REPLIED.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The unanswered anchor messages of one server, by receiving uid, in the order they came. */
class AnchorMessages {
    val byUid = HashMap<Long, MutableList<JsonObject>>()
    private var nextId = 1L

    /** Gives [uid] a message (AnchorMessage's fields) and returns its id. */
    fun send(uid: Long, messageType: Int, templateMessage: Int, messageBody: String): Long {
        val id = nextId++
        byUid.getOrPut(uid) { mutableListOf() } += jsonOf(
            "messageId" to id, "messageType" to messageType, "templateMessage" to templateMessage,
            "messageBody" to messageBody, "messageTime" to System.currentTimeMillis()
        )
        return id
    }
}

object AnchorApi {
    /** ServerCode.ANCHOR_MESSAGE_REPLIED. */
    const val MESSAGE_REPLIED = 3005

    private val all = WeakHashMap<ServerState, AnchorMessages>()

    fun of(state: ServerState): AnchorMessages = synchronized(all) { all.getOrPut(state) { AnchorMessages() } }

    val routes: List<Route> = listOf(
        Route("config/getAnchorMessage") { c ->
            val uid = c.account().uid
            val m = of(c.state)
            synchronized(m) { JsonArray().apply { m.byUid[uid].orEmpty().forEach { add(it.deepCopy()) } } }
        },
        Route("config/replyAnchorMessage") { c ->
            val uid = c.account().uid
            val id = c.p.long("messageId") ?: throw ApiError(Codes.INVALID_PARAM, "missing messageId")
            val type = c.p.int("messagetype") ?: throw ApiError(Codes.INVALID_PARAM, "missing messagetype")
            val code = c.p.int("replyCode") ?: throw ApiError(Codes.INVALID_PARAM, "missing replyCode")
            val m = of(c.state)
            val removed = synchronized(m) {
                m.byUid[uid]?.removeIf { it.get("messageId").asLong == id && it.get("messageType").asInt == type } == true
            }
            if (!removed) throw ApiError(MESSAGE_REPLIED, "message $id answered already")
            c.state.record(c.path, uid, jsonOf("messageId" to id, "messageType" to type, "replyCode" to code))
            null
        },
    )
}
