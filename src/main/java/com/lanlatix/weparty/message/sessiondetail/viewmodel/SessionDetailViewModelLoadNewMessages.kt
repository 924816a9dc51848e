/*
 * Refreshes an open conversation with uid. It takes the pending session, pulls messages after the
 * read offsets, and publishes either the failure, an empty success or the time-sorted new
 * messages. When messages arrive, they are added to the held messages, their session keys are
 * saved and the session detail is updated in messageManager before the list is published. No local
 * or older messages are loaded, and no scroll position is computed.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.MutableLiveData
import app.im.session.MessageContent
import applog.Logger
import app.common.base.Result2 as Rlt
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.toSessionKey

internal suspend fun SessionDetailViewModel.loadNewMessages(liveData: MutableLiveData<Rlt<List<MessageContent>>>) {
    // A missing pending session ends the call without publishing anything.
    val sessionInfo = messageManager.removeSession(uid) ?: return
    val sessionId = sessionInfo.sessionId
    val resp = pullNewMessages(sessionId, sessionInfo.messageReadOffset, sessionInfo.official1V1ReadOffset)
    if (resp is Rlt.Failed) {
        bindLiveValue(liveData, resp)
        return
    }
    val success = (resp as Rlt.Success).data
    val messages = success.sessionMessageData.messages
    if (messages.isNullOrEmpty()) {
        Logger.info("tag_message_detail", "loadNewMessages, messages is empty, sessionInfo:$sessionInfo", null)
        bindLiveValue(liveData, Rlt.Success(emptyList()))
        return
    }
    val sortedMessages = messages.sortedWith(MessageTimeComparator())
    sortedMessages
        .forEach { messageContent ->
            addMessage(messageContent, sessionId)
        }
    setLoading(true)
    sessionRawQuery.saveSessionKeys(sortedMessages.map { it.toSessionKey(sessionInfo.sessionId) })
    messageManager.updateSession(success.sessionMessageData.toDetail(uid))
    bindLiveValue(liveData, Rlt.Success(sortedMessages))
}
