/*
 * Builds the opening message list for a conversation with toUid. It takes the pending session from
 * messageManager, adds locally stored messages up to that session's latest message, then pulls
 * messages after the read offsets and adds them in time order. Each path that publishes loads an
 * older page only when fewer than 20 messages are held, calls setLoading(true) and emits a
 * MessageListState holding the new messages, a scroll position and the older-page result.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.MutableLiveData
import app.im.session.MessageContent
import applog.Logger
import app.common.base.DownloadError
import app.common.base.Result2 as Rlt
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.message.datasource.toThemeInfo
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.toSessionKey
import kotlin.math.max
import messagelist.MessageListState

internal suspend fun SessionDetailViewModel.loadLocalAndNewMessages(toUid: Long, liveData: MutableLiveData<MessageListState>) {
    // A null session leads to an empty new-message list positioned at the last held message.
    val sessionInfo = messageManager.removeSession(toUid)
    if (sessionInfo == null) {
        // Stays Failed(DownloadError()) when 20 or more messages are already held, because no
        // older page is requested then.
        var olderResult: Rlt<List<MessageContent>> = Rlt.Failed(DownloadError())
        if (messageMap.size < 20) {
            olderResult = loadOlderMessages()
        }
        setLoading(true)
        // max(size - 1, 0) is the index of the last held message: 5 held messages give 4, and none
        // give 0.
        bindLiveValue(liveData, MessageListState(Rlt.Success(emptyList()), max(messageMap.size - 1, 0), olderResult))
        return
    }
    val sessionId = sessionInfo.sessionId
    // Without a latest message the function returns before publishing anything.
    val latestMessage = sessionInfo.latestMessage ?: return
    val localMessages = queryLocalMessages(sessionInfo.sessionId, latestMessage.messageId, latestMessage.official1V1MessageId)
    Logger.info("tag_message_detail", "loadLocalMessages, sessionInfo:$sessionInfo, localMessages:$localMessages", null)
    localMessages.map { it.toThemeInfo() }.forEach { messageContent ->
        addMessage(messageContent, sessionId)
    }
    // A failed pull is passed on as the new-message result itself.
    val resp = pullNewMessages(sessionId, sessionInfo.messageReadOffset, sessionInfo.official1V1ReadOffset)
    if (resp is Rlt.Failed) {
        var olderResult: Rlt<List<MessageContent>> = Rlt.Failed(DownloadError())
        if (messageMap.size < 20) {
            olderResult = loadOlderMessages()
        }
        setLoading(true)
        liveData.setLiveValue(MessageListState(resp, max(messageMap.size - 1, 0), olderResult), true)
        return
    }
    val success = (resp as Rlt.Success).data
    val messages = success.sessionMessageData.messages
    if (messages.isNullOrEmpty()) {
        Logger.info("tag_message_detail", "loadLocalAndNewMessages, messages is null, sessionInfo:$sessionInfo", null)
        var olderResult: Rlt<List<MessageContent>> = Rlt.Failed(DownloadError())
        if (messageMap.size < 20) {
            olderResult = loadOlderMessages()
        }
        setLoading(true)
        bindLiveValue(liveData, MessageListState(Rlt.Success(emptyList()), max(messageMap.size - 1, 0), olderResult))
        return
    }
    // Taken before the remote messages are added, so it defaults to the last local message: 8
    // local messages give 7.
    var offsetPos = max(messageMap.size - 1, 0)
    // Ascending time order fixes both the order in which messages are added and the order of the
    // published list.
    val sortedMessages = messages.sortedWith(MessageTimeComparator())
    Logger.info("tag_message_detail", "loadLocalAndNewMessages, remoteMessages:$sortedMessages", null)
    sortedMessages
        .forEach { messageContent ->
            addMessage(messageContent, sessionId)
        }
    sessionRawQuery.saveSessionKeys(sortedMessages.map { it.toSessionKey(sessionId) })
    var olderResult: Rlt<List<MessageContent>> = Rlt.Failed(DownloadError())
    if (messageMap.size < 20) {
        olderResult = loadOlderMessages()
    }
    // Position of the last read message among all loaded messages
    val offsetMessagePos: Int = messageMap.values.indexOfFirst {
        // Both ids must match; if the read message is not held, the default position set earlier
        // is kept.
        it.messageId == sessionInfo.messageReadOffset && it.official1V1MessageId == sessionInfo.official1V1ReadOffset
    }
    if (offsetMessagePos >= 0) {
        offsetPos = offsetMessagePos
    } else if (offsetPos < 0) {
        offsetPos = max(messageMap.size - 1, 0)
    }
    Logger.info("tag_message_detail", "loadLocalAndNewMessages, offsetPos:$offsetPos", null)
    setLoading(true)
    messageManager.updateSession(success.sessionMessageData.toDetail(toUid))
    // Only the remote messages are published, while offsetPos indexes all held messages.
    bindLiveValue(liveData, MessageListState(Rlt.Success(sortedMessages), offsetPos, olderResult))
}
