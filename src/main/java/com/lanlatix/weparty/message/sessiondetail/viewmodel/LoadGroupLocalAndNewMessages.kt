/*
 * Builds a group session's first message list: cached messages up to the session's latest known
 * ids go into messageMap, then newer ones are fetched unless MessageLocalService.closeGroupNewMsg2
 * is set. Every path publishes one MessageListState of remote result, read position and local
 * list; only a successful non-empty fetch also saves messages, loads sender profiles and stores
 * session detail.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.datasource.toThemeInfo
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.toSessionKey
import com.lanlatix.weparty.module.profile.ProfileModule
import app.im.session.SessionListItemData
import applog.Logger
import messagelist.MessageListState
import app.common.base.Result2
import kotlin.math.max

private suspend fun SessionDetailViewModel.loadGroupLocalAndNewMessages(liveData: MutableLiveData<MessageListState>) {
    // With no stored session, a placeholder with no uids and zero read offsets stands in, so
    // loading still proceeds.
    val sessionInfo = messageManager.getSessionById(sessionId) ?: SessionListItemData(
        sessionId = "",
        uids = listOf(),
        messageReadOffset = 0,
        official1V1ReadOffset = 0
    )
    val latestMessage = sessionInfo.latestMessage
    val localMessages = loadLocalMessages(
        sessionId = sessionInfo.sessionId,
        lastMessageId = latestMessage?.messageId ?: 0,
        lastOfficialMessageId = latestMessage?.official1V1MessageId ?: 0
    )
    Logger.i("tag_message_detail", "loadLocalGroupMessages, sessionInfo:$sessionInfo, localMessages:$localMessages", null)
    // Local messages enter messageMap first, so they count toward the positions computed below.
    val localList = localMessages.map { it.toThemeInfo() }.onEach { localMessage ->
        addMessage(localMessage, sessionKey)
    }
    if (MessageLocalService.closeGroupNewMsg2) {
        Logger.i("tag_message_detail", "closeGroupNewMsg", null)
        resetMessageList()
        // The remote part is an empty success; the position is read after resetMessageList and
        // floored at 0.
        bindLiveValue(liveData, MessageListState(Result2.Success(emptyList()), max(messageMap.size - 1, 0), Result2.Success(localList)))
        return
    }
    // isFirst is 1 only when nothing was cached locally.
    val isFirst = if (localMessages.isEmpty()) 1L else 0L
    val newMessagesResult = fetchNewGroupMessages(
        sessionKey = sessionKey,
        sessionId = sessionId,
        isFirst = isFirst
    )
    if (newMessagesResult is Result2.Failure) {
        // A failed fetch still shows the cached list, passing the failure through as the remote
        // part.
        val localMessagesResult = Result2.Success(localList)
        resetMessageList()
        liveData.setLiveValue(
            MessageListState(
                newMessagesResult,
                max(messageMap.size - 1, 0),
                localMessagesResult
            ), true
        )
        return
    }
    val newMessagesInfo = (newMessagesResult as Result2.Success).data.data
    // The server's sessionKey replaces the current one for every remote message added and saved
    // below.
    sessionKey = newMessagesInfo.sessionKey
    val remoteMessages = newMessagesInfo.messages
    //没有新消息可以直接认为就是本地消息且未缺失
    if (remoteMessages.isNullOrEmpty()) {
        Logger.i("tag_message_detail", "loadLocalAndNewGroupMessages, messages is null, sessionInfo:$sessionInfo", null)
        val localMessagesResult = Result2.Success(localList)
        resetMessageList()
        bindLiveValue(
            liveData,
            MessageListState(Result2.Success(emptyList()), max(messageMap.size - 1, 0), localMessagesResult)
        )
        return
    }
    // Taken before remote messages are added: with 5 local entries this is 4, the last local
    // index.
    var offsetPos = max(messageMap.size - 1, 0)
    // Remote messages are added and published in ascending messageId order.
    val remoteList = remoteMessages.sortedWith(LocalMessageIdComparator())
    Logger.i("tag_message_detail", "loadLocalAndNewGroupMessages, remoteMessages:$remoteList", null)
    remoteList.forEach { remoteMessage ->
        addMessage(remoteMessage, sessionKey)
    }
    // A set, so each sender is requested once.
    val senders = remoteList.map { it.sender }.toSet()
    ProfileModule.loadUserInfos(senders, true)

    sessionRawQuery.saveMessages(remoteList.map { it.toSessionKey(sessionKey) })

    val localMessagesResult = Result2.Success(localList)
    //标志消息读取位置
    val newLastId = messageMap.values.indexOfFirst { it.messageId == sessionInfo.messageReadOffset }
    offsetPos = if (newLastId >= 0) newLastId else if (offsetPos < 0) max(messageMap.size - 1, 0) else offsetPos
    Logger.i("tag_message_detail", "loadLocalAndNewGroupMessages, offsetPos:$offsetPos", null)
    resetMessageList()
    // Session detail is saved only on this successful, non-empty path.
    messageManager.saveSessionDetail(newMessagesInfo.buildDetail(sessionId))
    bindLiveValue(
        liveData,
        MessageListState(Result2.Success(remoteList), offsetPos, localMessagesResult)
    )
}
