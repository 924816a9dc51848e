// Stand-in for the app's own server: the common (system) messages a user receives, such as the gift
// notices sent when someone gives the user a gift (the app's MessageApi im/commonMessage/getList and
// im/commonMessage/batchUpdateStatus). They live in ServerState.commonMessages; each answer is worked
// out from them, the caller and the request, and the unread counts the messages tab reads
// (im/commonMessage/getUnReadNum, Conversations.unreadCommon) follow from the unread ones.
package stubs.server

import com.google.gson.JsonArray
import java.util.concurrent.atomic.AtomicLong

/** One common message, in the app's CommonMessageData fields; content and clickAction hold JSON. */
class CommonMessage(
    val id: Long,
    val receiver: Long,
    val messageType: Int,
    val title: String,
    val content: String,
    val clickAction: String,
    val createTime: Long,
) {
    /** 0 unread, 1 read (what batchUpdateStatus sets). */
    var status = STATUS_UNREAD

    companion object {
        const val STATUS_UNREAD = 0
    }
}

class CommonMessages(private val state: ServerState) {
    private val ids = AtomicLong(5000)
    val messages = ArrayList<CommonMessage>()

    /**
     * [from] gives [to] [num] of gift [goodsId]: [to] gets a gift notice naming the sender (profile
     * avatar, short id and name at the time of sending) and the gift, whose check button opens
     * [deeplink].
     */
    fun sendGift(from: Long, to: Long, goodsId: Long, goodsImg: String, num: Int, deeplink: String,
                 time: Long = System.currentTimeMillis()): CommonMessage {
        val sender = synchronized(state) { state.accounts[from] } ?: throw ApiError(Codes.NO_EXIST, "no user $from")
        val profile = sender.profile
        val content = jsonOf(
            "avatar" to profile.get("url")?.asString.orEmpty(), "goodsId" to goodsId, "goodsImg" to goodsImg,
            "uid" to from, "lamaId" to sender.shortId, "name" to profile.get("name")?.asString.orEmpty(), "num" to num.toLong(),
        ).toString()
        val message = CommonMessage(ids.incrementAndGet(), to, TYPE_GIFT_NOTICE, "gift", content,
            jsonOf("deeplink" to deeplink).toString(), time)
        synchronized(this) { messages += message }
        syncUnread(to)
        return message
    }

    /** Page [page] (from 1) of [uid]'s messages of [type], newest first, and how many there are. */
    @Synchronized
    fun page(uid: Long, type: Int, page: Int, size: Int): Pair<List<CommonMessage>, Int> {
        val all = messages.filter { it.receiver == uid && it.messageType == type }.sortedByDescending { it.createTime }
        val from = (page - 1).coerceAtLeast(0).toLong() * size
        if (from >= all.size) return emptyList<CommonMessage>() to all.size
        return all.subList(from.toInt(), minOf(all.size, from.toInt() + size)) to all.size
    }

    /** Sets the status of those of [ids] that are [uid]'s messages of [type]; returns how many changed. */
    fun setStatus(uid: Long, ids: List<Long>, type: Int, status: Int): Int {
        val changed = synchronized(this) {
            messages.filter { it.id in ids && it.receiver == uid && it.messageType == type && it.status != status }
                .onEach { it.status = status }.size
        }
        syncUnread(uid)
        return changed
    }

    /** The unread counts the messages tab reads, per type, from [uid]'s unread messages. */
    private fun syncUnread(uid: Long) {
        val counts = synchronized(this) {
            messages.filter { it.receiver == uid && it.status == CommonMessage.STATUS_UNREAD }.groupingBy { it.messageType }.eachCount()
        }
        synchronized(state.conversations) {
            val forUser = state.conversations.unreadCommon.getOrPut(uid) { LinkedHashMap() }
            forUser.keys.retainAll(counts.keys)
            forUser.putAll(counts)
        }
    }

    companion object {
        /** CommonMessageType.GiftNotice. */
        const val TYPE_GIFT_NOTICE = 1
    }
}

object CommonMessageApi {
    private const val MAX_PAGE_SIZE = 100

    private fun messageJson(m: CommonMessage) = jsonOf(
        "id" to m.id, "receiver" to m.receiver, "messageType" to m.messageType.toLong(), "title" to m.title,
        "content" to m.content, "clickAction" to m.clickAction, "createTime" to m.createTime, "status" to m.status.toLong(),
    )

    val routes: List<Route> = listOf(
        // A page of the caller's messages of one type, newest first (GetCommonMessageRes).
        Route("im/commonMessage/getList") { c ->
            val uid = c.account().uid
            val type = c.p.int("messageType") ?: throw ApiError(Codes.INVALID_PARAM, "messageType missing")
            val page = (c.p.int("currentPage") ?: 1).coerceAtLeast(1)
            val size = (c.p.int("pageSize") ?: 20).coerceIn(1, MAX_PAGE_SIZE)
            val (records, total) = c.state.commonMessages.page(uid, type, page, size)
            jsonOf("records" to JsonArray().apply { records.forEach { add(messageJson(it)) } },
                "total" to total.toLong(), "size" to size.toLong(), "current" to page.toLong())
        },
        // Marks the caller's messages read (or whatever newStatus says); others' ids are ignored.
        Route("im/commonMessage/batchUpdateStatus") { c ->
            val uid = c.account().uid
            val type = c.p.int("messageType") ?: throw ApiError(Codes.INVALID_PARAM, "messageType missing")
            val status = c.p.int("newStatus") ?: throw ApiError(Codes.INVALID_PARAM, "newStatus missing")
            c.state.commonMessages.setStatus(uid, c.p.longs("ids"), type, status)
            null
        },
    )
}
