package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.lifecycle.viewModelScope
import app.message.model.ImageContent
import app.message.model.VideoContent
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.ossService
import app.common.base.DownloadError
import app.common.base.Result2
import app.im.session.MessageContent
import app.im.session.SessionListItemData
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.error.CommonFunctionBlockError
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendReq
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.PullGroupMessageListReq
import com.lanlatix.weparty.message.sessiondetail.UpdateReadGroupIMReq
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListReq
import com.lanlatix.weparty.message.viewmodel.MessageHttpServiceProvider
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.coroutines.launch

/**
 * View model of a chat page (SessionDetailActivity / GroupSessionDetailActivity), made by
 * MessageViewModelFactory. It holds the private chat with one user: the messages loaded so far
 * (pulled new ones after the read offset, and older pages of history before the oldest held),
 * the ones the user is sending (sendStatus 1, or 2 once failed), and the session as the server
 * names it once one exists. Rows are the messages themselves (MessageContent).
 */
class SessionDetailViewModel : BaseViewModel(), sessiondetail.SessionDetailViewModel {

    internal val messageHttpService by lazy(MessageHttpServiceProvider)

    /** The user chatted with. */
    var toUid: Long = 0L
        private set

    /** The session of the chat; null until the server holds one (the first message makes it). */
    var sessionId: String? = null
        private set

    /** The last message id read, as the server's new-message pull takes it. */
    private var readOffset = 0L
    private var official1V1ReadOffset = 0L

    /** Where the next history page ends (the oldest message id held); 0 when none is left. */
    private var historyOffset = 0L
    private var officialHistoryOffset = 0L

    /** The shown rows, oldest first; the ones being sent or failed last. */
    private val items = ArrayList<MessageContent>()

    /** The whole list after each change, and whether the page should scroll to its end. */
    val messagesLiveData = MutableLiveData<Pair<List<MessageContent>, Boolean>>()

    /** Rows whose send state changed in place (a message that failed). */
    val messageListLiveData = MutableLiveData<List<MessageContent>>()

    /** The result of each send: the server's copy of the message, or the error. */
    val messageSendEvents = SingleEventLiveData<Result2<MessageContent>>()

    /** Whether older messages are left to load, after each history page. */
    val hasMoreLiveData = MutableLiveData<Boolean>()

    /** The chat background to show (a file path or url; empty for the default). */
    val backgroundLiveData = MutableLiveData<String>()

    /** Asks the page to pick an image (for the chat background). */
    val pickedImageLiveData = SingleEventLiveData<Any>()

    private fun publish(scrollToBottom: Boolean) {
        messagesLiveData.setLiveValue(Pair(items.toList(), scrollToBottom), true)
    }

    private fun sortItems() {
        items.sortWith(compareBy<MessageContent>({ it.sendStatus != 0 }, { it.messageTime }, { it.messageId }))
    }

    /** Adds the server messages not held yet and keeps the rows in order. */
    private fun addMessages(messages: List<MessageContent>) {
        messages.forEach { message ->
            if (message.messageId != 0L && items.none { it.messageId == message.messageId }) {
                items += message
            }
        }
        sortItems()
    }

    private fun adoptSession(session: SessionListItemData?) {
        session ?: return
        sessionId = session.sessionId
        readOffset = session.messageReadOffset
        official1V1ReadOffset = session.official1V1ReadOffset
    }

    /**
     * Opens the chat with [uid]: finds its session among the message manager's (loading them when
     * it doesn't hold this one), pulls the messages after the read offset and one page of history
     * before them. The live data gets whether older messages are left.
     */
    fun loadLocal(uid: Long): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        toUid = uid
        viewModelScope.launch {
            if (messageManager.sessionByUidMap[uid] == null) {
                messageManager.loadSessions()
            }
            adoptSession(messageManager.sessionByUidMap[uid])
            if (sessionId != null) {
                pullNew()
                pullHistory()
            }
            publish(true)
            result.setLiveValue(historyOffset != 0L, true)
        }
        return result
    }

    /** Pulls the messages after the read offset; false when the pull failed. */
    private suspend fun pullNew(): Boolean {
        val id = sessionId ?: return false
        val resp = messageHttpService.pullMessages(PullSessionNewMessageListReq(id, readOffset, official1V1ReadOffset))
        val data = (resp as? Result2.Success)?.data?.data?.sessionMessageData ?: return false
        val messages = data.messages.orEmpty()
        val first = items.none { it.sendStatus == 0 }
        addMessages(messages)
        if (first) {
            // History continues before the oldest message of the first pull.
            historyOffset = messages.minOfOrNull { it.messageId } ?: 0L
            officialHistoryOffset = messages.minOfOrNull { it.official1V1MessageId } ?: 0L
        }
        readOffset = maxOf(readOffset, data.sessionLatestReadMessageId, messages.maxOfOrNull { it.messageId } ?: 0L)
        return true
    }

    /** Pulls one page of history before the oldest message held (all of the newest when none is). */
    private suspend fun pullHistory() {
        val id = sessionId ?: return
        val resp = messageHttpService.pullSessionHistory(PullMsgHistoryReq(id, historyOffset, officialHistoryOffset))
        val data = (resp as? Result2.Success)?.data?.data ?: return
        addMessages(data.messages)
        historyOffset = data.nextReadOffset
        officialHistoryOffset = data.nextOfficial1V1ReadOffset
    }

    /** Loads the next page of older messages; the live data gets whether more are left. */
    fun loadHistoryMessages(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            if (sessionId != null && historyOffset != 0L) {
                pullHistory()
                publish(false)
            }
            val hasMore = sessionId != null && historyOffset != 0L
            hasMoreLiveData.setLiveValue(hasMore, true)
            result.setLiveValue(hasMore, true)
        }
        return result
    }

    /** Pulls messages that arrived since; the live data gets whether it should be asked again. */
    fun loadNewMessages(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            if (sessionId == null) adoptSession(messageManager.sessionByUidMap[toUid])
            val before = items.size
            val ok = pullNew()
            if (items.size != before) publish(true)
            result.setLiveValue(ok && items.size != before, true)
        }
        return result
    }

    /** The user's info (from the cache or the server); null when it can't be had. */
    fun getUserInfo(uid: Long): LiveData<UserInfo?> {
        val result = MutableLiveData<UserInfo?>()
        viewModelScope.launch {
            val info = ProfileModule.fetchUserInfo(uid, true, null)
            result.setLiveValue((info as? Result2.Success)?.data, true)
        }
        return result
    }

    /** [content] as an own message of [type], shown as sending until the server answers. */
    private fun pendingMessage(content: String, type: MessageType): MessageContent {
        val body = LinkedHashMap<String, Any>()
        body["type"] = type.type
        body["content"] = content
        type.subType?.let { body["subtype"] = it }
        val pending = MessageContent(
            messageTime = System.currentTimeMillis(),
            messageBody = getGson().toJson(body),
            sender = ProfileModule.getSelfUid(),
        )
        pending.sendStatus = 1
        return pending
    }

    /**
     * Sends [content] as a message of [type] to the user chatted with: it shows at once as
     * sending, then as the server's copy, or as failed with the reason in messageSendEvents.
     */
    fun sendMessage(content: String, fromScene: Int, type: MessageType) {
        if (content.isBlank()) return
        val pending = pendingMessage(content, type)
        items += pending
        publish(true)
        viewModelScope.launch { send(pending, fromScene) }
    }

    /**
     * Sends the picked image or video at [path]: it is uploaded first, then sent as a message of
     * [type] whose content is the uploaded file's url with its size (and, for a video, a cover).
     * A failed upload is reported in messageSendEvents like a failed send.
     */
    fun sendMediaMessage(path: String, fromScene: Int, type: MessageType) {
        val isVideo = type == MessageType.VIDEO
        viewModelScope.launch {
            val fileType = if (isVideo) UploadFile.FileType.VIDEO else UploadFile.FileType.IMAGE
            val upload = ossService.upload(UploadFile.LocalFile(path, fileType), null)
            if (upload !is Result2.Success) {
                val error = (upload as? Result2.Failed)?.error ?: DownloadError("upload failed")
                messageSendEvents.setLiveValue(Result2.Failed(error), true)
                return@launch
            }
            val url = upload.data
            val (width, height) = mediaSize(path, isVideo)
            val content = if (isVideo) {
                VideoContent(width, height, url, url)
            } else {
                ImageContent(url, width, height)
            }
            sendMessage(getGson().toJson(content), fromScene, type)
        }
    }

    /** Width and height of a local image or video (0 when it can't be read). */
    private fun mediaSize(path: String, isVideo: Boolean): Pair<Int, Int> = try {
        if (isVideo) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                Pair(w, h)
            } finally {
                retriever.release()
            }
        } else {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)
            Pair(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
        }
    } catch (e: Exception) {
        Pair(0, 0)
    }

    /** Asks the page to pick an image for [source] (the chat background from the theme panel). */
    fun selectImage(source: String) {
        pickedImageLiveData.setLiveValue(source, true)
    }

    private suspend fun send(pending: MessageContent, fromScene: Int) {
        val body = pending.messageBody.orEmpty()
        val resp = messageHttpService.sendMessage(MessageSendReq(fromScene, toUid, readOffset, body))
        val data = (resp as? Result2.Success)?.data?.data
        val messages = data?.newSession?.messages.orEmpty()
        // The sent message is the newest one with this body not from the other user in the reply.
        val sent = messages.filter { it.sender != toUid && it.messageBody == body }.maxByOrNull { it.messageId }
        val error: DownloadError? = when {
            resp is Result2.Failed -> resp.error
            // A blocked sender gets the block's reason and end instead of the message.
            data == null -> DownloadError("send reply without data")
            !data.reason.isNullOrEmpty() -> CommonFunctionBlockError(data)
            sent == null -> DownloadError("send reply without the message")
            else -> null
        }
        if (error != null || data == null || sent == null) {
            pending.sendStatus = 2
            sortItems()
            messageListLiveData.setLiveValue(listOf(pending), true)
            publish(false)
            messageSendEvents.setLiveValue(Result2.Failed(error ?: DownloadError("message not sent")), true)
            return
        }
        items.remove(pending)
        if (sessionId == null) sessionId = data.newSession.sessionId
        addMessages(messages)
        readOffset = maxOf(readOffset, messages.maxOf { it.messageId })
        messageManager.sessionByUidMap[toUid]?.latestMessage = sent
        publish(true)
        messageSendEvents.setLiveValue(Result2.Success(sent), true)
    }

    /** Takes a row off the list (a failed message the user dropped). */
    fun removeItem(fromScene: Int, item: MessageContent) {
        if (items.remove(item)) publish(false)
    }

    // The family group chat (GroupSessionDetailActivity): the user's family's chat, its messages
    // pulled after the newest one held and sent to the whole family.

    /** The family whose group chat is open (the user's own); 0 until a group is loaded. */
    var groupId: Long = 0L
        private set

    /** The group chat's session as the server names it; empty until the first pull. */
    private var groupSessionId = ""

    /** The group's rows, oldest first; the ones being sent or failed last. */
    private val groupItems = ArrayList<MessageContent>()

    /** The group's rows after each change. */
    val groupMessagesLiveData = MutableLiveData<List<MessageContent>>()

    /** The result of each group send: the server's copy of the message, or the error. */
    val sendResultLiveData = SingleEventLiveData<Result2<MessageContent>>()

    /** The messages of other members that a pull brought in. */
    val newMessageLiveData = SingleEventLiveData<List<MessageContent>>()

    /** 1 while the group page is shown (its reads are then reported), 0 once it is gone. */
    private var readStatus = 0

    fun setReadStatus(status: Int) {
        readStatus = status
    }

    private fun publishGroup() {
        groupItems.sortWith(compareBy<MessageContent>({ it.sendStatus != 0 }, { it.messageTime }, { it.messageId }))
        groupMessagesLiveData.setLiveValue(groupItems.toList(), true)
    }

    /** The newest message id of the group held from the server (0 when none is). */
    private fun newestGroupMessageId(): Long = groupItems.filter { it.sendStatus == 0 }.maxOfOrNull { it.messageId } ?: 0L

    /**
     * Pulls the group's messages after the newest one held and adds those not held yet; the
     * result holds the added ones.
     */
    private suspend fun pullGroup(): Result2<List<MessageContent>> {
        val resp = messageHttpService.pullGroupMessages(PullGroupMessageListReq(groupSessionId, groupId, newestGroupMessageId()))
        if (resp is Result2.Failed) return resp
        val data = (resp as Result2.Success).data.data?.messages ?: return Result2.Failed(DownloadError("not in the group chat"))
        groupSessionId = data.sessionId
        MessageLocalService.groupChatProhibition = data.forbid
        val added = data.messages.orEmpty().filter { m -> m.messageId != 0L && groupItems.none { it.messageId == m.messageId } }
        groupItems += added
        return Result2.Success(added)
    }

    /**
     * Opens the group chat of family [groupId] (the user's own by default): pulls the messages the
     * server holds for it. The live data gets the result once.
     */
    fun loadLocalAndNewMessages(groupId: Long = FamilyModule.familyId): LiveData<Result2<List<MessageContent>>> {
        val result = MutableLiveData<Result2<List<MessageContent>>>()
        this.groupId = groupId
        viewModelScope.launch {
            val pulled = pullGroup()
            publishGroup()
            result.setLiveValue(pulled, true)
        }
        return result
    }

    /** Pulls the group messages that arrived since; an empty list when none did. */
    fun loadGroupNewMessages(): LiveData<Result2<List<MessageContent>>> {
        val result = MutableLiveData<Result2<List<MessageContent>>>()
        viewModelScope.launch {
            val pulled = pullGroup()
            if (pulled is Result2.Success && pulled.data.isNotEmpty()) {
                publishGroup()
                val fromOthers = pulled.data.filter { it.sender != ProfileModule.getSelfUid() }
                if (fromOthers.isNotEmpty()) newMessageLiveData.setLiveValue(fromOthers, true)
            }
            result.setLiveValue(pulled, true)
        }
        return result
    }

    /**
     * Older group messages: the first pull takes the group's whole chat from its start, so none
     * are left before it.
     */
    fun loadGroupHistoryMessages(): LiveData<Result2<List<MessageContent>>> =
        MutableLiveData<Result2<List<MessageContent>>>(Result2.Success(emptyList()))

    /**
     * The user's family group chat for a ticker: opens it (the messages the server holds), then
     * pulls those that arrived meanwhile; the live data gets both results once.
     */
    override fun messageListState(): LiveData<sessiondetail.MessageListState> {
        val state = MediatorLiveData<sessiondetail.MessageListState>()
        val history = loadLocalAndNewMessages()
        state.addSource(history) { opened ->
            state.removeSource(history)
            val latest = loadGroupNewMessages()
            state.addSource(latest) { pulled ->
                state.removeSource(latest)
                state.value = sessiondetail.MessageListState(opened, pulled)
            }
        }
        return state
    }

    /** Tells the server the user has read the group up to the newest message held (while shown). */
    suspend fun updateReadOffset() {
        if (readStatus != 1 || groupSessionId.isEmpty()) return
        val newest = newestGroupMessageId()
        if (newest == 0L) return
        val resp = messageHttpService.updateReadGroupMsg(UpdateReadGroupIMReq(groupSessionId, groupId, newest))
        (resp as? Result2.Success)?.data?.data?.let { MessageLocalService.groupChatProhibition = it.forbid }
    }

    /** Sends [text] to the group chat of [familyId]. */
    fun sendTextMessage(text: String?, familyId: Long, fromScene: Int) {
        sendMessage(text.orEmpty(), familyId, fromScene, MessageType.TEXT)
    }

    /**
     * Sends [content] as a message of [type] to the group chat of [familyId]: it shows at once as
     * sending, then as the server's copy, or as failed with the reason in sendResultLiveData.
     */
    fun sendMessage(content: String, familyId: Long, fromScene: Int, type: MessageType) {
        if (content.isBlank()) return
        if (groupId == 0L) groupId = familyId
        val pending = pendingMessage(content, type)
        groupItems += pending
        publishGroup()
        viewModelScope.launch { sendGroup(pending, familyId, fromScene) }
    }

    private suspend fun sendGroup(pending: MessageContent, familyId: Long, fromScene: Int) {
        val body = pending.messageBody.orEmpty()
        val resp = messageHttpService.sendGroupMessage(GroupMessageSendReq(familyId, groupSessionId, body, fromScene, 0L))
        val data = (resp as? Result2.Success)?.data?.data?.imSessionMessage
        val messages = data?.messages.orEmpty()
        // The sent message is the newest one from the user with this body in the reply.
        val sent = messages.filter { it.sender == pending.sender && it.messageBody == body }.maxByOrNull { it.messageId }
        if (data == null || sent == null) {
            pending.sendStatus = 2
            publishGroup()
            val error = (resp as? Result2.Failed)?.error ?: DownloadError("send reply without the message")
            sendResultLiveData.setLiveValue(Result2.Failed(error), true)
            return
        }
        groupItems.remove(pending)
        groupSessionId = data.sessionId
        groupItems += messages.filter { m -> groupItems.none { it.messageId == m.messageId } }
        publishGroup()
        sendResultLiveData.setLiveValue(Result2.Success(sent), true)
    }
}
