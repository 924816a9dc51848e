/*
 * Pulls group messages from the remote source, passing the stored group message id as lastMsgId.
 * On success it sorts them by time, caches each one, refreshes session state, preloads sender
 * profiles, saves them locally, marks the session read and posts the sorted list to the live data.
 * A null or empty message list posts an empty success and skips all caching, saving and read
 * marking. A failure is posted unchanged. The remote session id from the response replaces the
 * view model's own before caching, so every later step keys on the new id.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.im.session.MessageContent
import applog.Logger
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.toSessionKey
import com.lanlatix.weparty.module.profile.ProfileModule

internal suspend fun SessionDetailViewModel.loadGroupNewMessagesBody(
    liveData: MutableLiveData<Result2<List<MessageContent>>>
) {
    // Used only in the empty-result log line.
    val session = messageManager.getSessionById(sessionId)
    val lastMessageId = MessageLocalService.groupChatMessageId2
    when (val loadResult = loadGroupNewMessagesFromRemote(
        remoteSessionId = remoteSessionId,
        sessionId = sessionId,
        lastMsgId = lastMessageId
    )) {
        is Result2.Success -> {
            val sessionRawData = loadResult.data.data
            remoteSessionId = sessionRawData.sessionId
            val messages = sessionRawData.messages
            if (messages.isNullOrEmpty()) {
                Logger.info("tag_message_detail", "loadGroupNewMessages, messages is empty, sessionInfo:$session", null)
                bindLiveValue(liveData, Result2.Success(emptyList()))
                return
            } else {
                val comparator = NewMessageSeqComparator()
                // Sorting first means caching, saving and the posted list all follow oldest-first
                // order.
                val sortMessageList = messages.sortedWith(comparator)
                sortMessageList.forEach { msg ->
                    cacheMessage(msg, remoteSessionId)
                }
                updateSessionState()
                // A set, so each sender is preloaded once no matter how many messages they sent.
                val senderIds = sortMessageList.map { it.sender }.toSet()
                // 预加载用户信息
                ProfileModule.preloadUserProfiles(senderIds, fromMessageSDK = true)
                // 本地存储
                val sessionContents = sortMessageList.map { it.toSessionKey(remoteSessionId) }
                sessionRawQuery.saveMessages(sessionContents)
                val sessionInfo = sessionRawData.toSessionInfo(sessionId)
                messageManager.markSessionRead(sessionInfo)
                bindLiveValue(liveData, Result2.Success(sortMessageList))
            }
        }

        is Result2.Failed -> {
            bindLiveValue(liveData, loadResult)
        }
    }
}
