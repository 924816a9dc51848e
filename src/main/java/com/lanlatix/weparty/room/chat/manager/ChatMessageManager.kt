/*
 * Keeps the chat message list for the joined room, gives each message a local sequence id, tracks
 * the latest message that mentions the current user, and sends copies of the list to the attached
 * view through dispatch. Room state callbacks drive it. On entering a room it calls setAtUid,
 * which resets state when the room id changes, seeds system notices for chat rooms and registers
 * the text broadcast listener. On leaving it clears everything and removes that listener. Accepted
 * broadcasts go through setMessages into addMessageInner, the same path as locally added messages.
 */
package com.lanlatix.weparty.room.chat.manager

import android.text.Editable
import android.text.SpannableStringBuilder
import androidx.annotation.MainThread
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.base.lazyNone
import app.chat.message.MentionAware
import app.chat.message.Message2
import app.chat.message.SystemMsgContent
import resource.ResourceUtils
import app.room.core.RoomChannelCallback
import app.room.core.RoomMemberHandler
import app.room.FlowStateInfo
import app.room.listener2.MemberRoleListener
import app.room.listener2.RoomStateListener

class ChatMessageManager : BaseFrame<ChatMessageView>(), ChatMessageManagerContract, RoomStateListener {

    /**
     * 房间加入监听
     */
    private val joinController: RoomChannelCallback<RoomStateListener> by lazyNone {
        getRoomService().getJoinController()
    }

    /**
     * 用户成员变化
     */
    private val memberController: RoomMemberHandler<MemberRoleListener> by lazyNone {
        getRoomService().getMemberController()
    }
    /**
     * 消息
     */
    private var atMeMessage: AtMeMessage? = null
    private val messages = arrayListOf<Message2>()
    private var historyInput: SpannableStringBuilder? = null
    /**
     * Room whose messages are held; setAtUid compares against it to decide whether to reset.
     */
    private var currentRoomId: Long? = null
    /**
     * Next local sequence id; updateMessage and removeMessage find messages by this id, and it
     * restarts at 0 only when the list is cleared.
     */
    private var messageSeq = 0L

    /**
     * Registering at construction lets onRoomStateChanged start the setAtUid flow; this first use
     * also creates the lazy joinController.
     */
    init {
        //房间加入
        joinController.addListener(this)
    }

    private val textBroadcastListener: Sendable<Message2> = object : Sendable<Message2> {
        override fun getTag(): String = "TEXT_BROADCAST"

        override fun send(data: Message2) {
            // 记录用户信息
            data.textUserInfo?.also { memberController.onUserJoin(it.userInfo ?: return@also) }
            // 追加到消息列表
            setMessages(arrayListOf(data))
        }

        // Null data or a roomId other than the current channel id returns false.
        override fun offer(data: Message2?): Boolean {
            // 只处理当前房间的广播消息
            return data != null && joinController.getCurrentChannelId() == data.roomId
        }
    }

    @MainThread
    override fun getInputText(): Editable? {
        return historyInput
    }

    @MainThread
    override fun setInputText(editable: Editable?) {
        // Null or empty input clears the saved text instead of keeping an empty builder.
        if (editable == null || editable.isEmpty()) {
            historyInput = null
            dispatch { it.showInputText(null) }
            return
        }
        // Copying into a new builder keeps later edits to the caller's Editable out of the saved
        // text.
        val spannableStringBuilder = SpannableStringBuilder(editable)
        historyInput = spannableStringBuilder
        dispatch { it.showInputText(spannableStringBuilder) }
    }

    override fun setAtUid(roomId: Long?) {
        launch {
            // Calling again with the same room id keeps the list, sequence and mention, and only
            // registers the broadcast listener again.
            if (roomId != currentRoomId) {
                currentRoomId = roomId
                messageSeq = 0L
                atMeMessage = null
                messages.clear()
                dispatch { it.appendMessages(emptyList()) }
                dispatch { it.showAtMeMessage(atMeMessage) }
                // The input text is reset on the UI dispatcher, matching the @MainThread input
                // methods.
                launch(Dispatcher.getUiDispatcher()) {
                    historyInput = null
                    dispatch { it.showInputText(null) }
                }
                // Only CHAT rooms get seed messages: the official notice, plus the announcement
                // when the room notice is non-empty.
                val roomType = getRoomService().getSeatController().getRoomType()
                val systemMsgList = arrayListOf<Message2>()
                when (roomType) {
                    RoomType.CHAT -> {
                        systemMsgList += Message2(MessageType.SYSTEM).apply {
                            content = (
                                SystemMsgContent(
                                    ResourceUtils.getString(R.string.room_chat_official_notice_msg)
                                )
                            )
                        }
                        joinController.getJoinedRoomInfo()?.roomNotice?.also { notice ->
                            if (notice.isNotEmpty()) {
                                systemMsgList += Message2(MessageType.SYSTEM).apply {
                                    content = (
                                        SystemMsgContent(
                                            ResourceUtils.getString(
                                                R.string.room_chat_announcement_msg, notice
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    else -> Unit
                }
                // addMessageInner returns at once for an empty list, so other room types add
                // nothing here.
                addMessageInner(systemMsgList)
            }
            App.instance.networkService.addListener(textBroadcastListener)
        }
    }

    override fun getAtMeMessage(): AtMeMessage? {
        return atMeMessage
    }

    override suspend fun loadMessages(): List<Message2> {
        // Callers get a separate copy, so later changes to messages do not show through it.
        return withContext(coroutineContext) {
            ArrayList<Message2>().also {
                it.addAll(messages)
            }
        }
    }

    override fun setMessages(msgList: List<Message2>) {
        return addMessageInner(msgList)
    }

    override fun updateMessage(message: Message2) {
        launch {
            // 按本地序号定位并替换
            val index = messages.indexOfFirst { it.localSeqId == message.localSeqId }
            if (index >= 0) {
                messages.removeAt(index)
                messages.add(index, message)
                // Only the changed item is pushed, not a full snapshot.
                dispatch { it.insertMessage(index, message) }
            }
        }
    }

    /**
     * Removes the message with the same local sequence number from the list.
     */
    override fun removeMessage(msg: Message2) {
        launch {
            val index = messages.indexOfFirst { it.localSeqId == msg.localSeqId }
            if (index >= 0) {
                messages.removeAt(index)
                atMeMessage?.apply {
                    // The mention index is found again with indexOf; if the removed message was
                    // the mentioned one, atMeMessage is cleared.
                    val atIndex = messages.indexOf(this.msg)
                    if (atIndex >= 0) position = atIndex else atMeMessage = null
                }
                arrayListOf<Message2>().also { list ->
                    list.addAll(messages)
                    dispatch { it.appendMessages(list) }
                }
                dispatch { it.showAtMeMessage(atMeMessage) }
            }
        }
    }

    override fun addMessage(message: Message2) = addMessageInner(listOf(message))

    /**
     * Ids are assigned in order, and a mentioning message's position is counted from the size
     * before appending: with 3 stored and 2 added, a mention in the second gets position 4. A
     * later mention in the same batch replaces an earlier one.
     */
    private fun addMessageInner(msgList: List<Message2>) {
        if (msgList.isEmpty()) return
        launch {
            var count = messages.size
            msgList.forEach { msg ->
                count++
                msg.localSeqId = messageSeq++
                val content = msg.content
                if (content is MentionAware && content.mentionsCurrentUser()) {
                    atMeMessage = AtMeMessage(msg, position = count - 1)
                }
            }
            messages.addAll(msgList)
            // Past 500 messages only the newest count minus 100 are kept: 498 stored plus 5 added
            // gives 503, keeping the last 403, after which the mention index is looked up again.
            if (count > 500) {
                count -= 100
                messages.takeLast(count).also {
                    messages.clear()
                    messages.addAll(it)
                }
                atMeMessage?.apply {
                    val index = messages.indexOf(msg)
                    if (index >= 0) {
                        position = index
                    } else {
                        atMeMessage = null
                    }
                }
            }
            // The view receives a fresh copy, never the live list.
            arrayListOf<Message2>().also { list ->
                list.addAll(messages)
                dispatch { it.appendMessages(list) }
            }
            dispatch { it.showAtMeMessage(atMeMessage) }
        }
    }

    /**
     * ROOM_IN starts setAtUid with the flow's room id, ROOM_LEAVE resets state and removes the
     * broadcast listener, and other states are ignored.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        when (toState) {
            RoomState.ROOM_IN -> setAtUid(flowStateInfo.roomId)
            RoomState.ROOM_LEAVE -> launch {
                // Using 0 rather than null means a later setAtUid(null) still counts as a room
                // change.
                currentRoomId = 0L
                messageSeq = 0L
                atMeMessage = null
                messages.clear()
                dispatch { it.appendMessages(emptyList()) }
                dispatch { it.showAtMeMessage(atMeMessage) }
                launch(Dispatcher.getUiDispatcher()) {
                    historyInput = null
                    dispatch { it.showInputText(null) }
                }
                App.instance.networkService.removeListener(textBroadcastListener)
            }

            else -> Unit
        }
    }
}
