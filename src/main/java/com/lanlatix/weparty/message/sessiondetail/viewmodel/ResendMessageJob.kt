/*
 * Resends a message: it marks the content as sending and posts a send request with the session's
 * read offset. On success it replaces the pending copy with the messages the server returns;
 * otherwise it marks the content failed. Both outcomes are reported through errorLiveData: success
 * carries the first returned message, and failure carries a mapped error.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.message.constant.MessageNoMoreNewError
import com.lanlatix.weparty.message.constant.MessageNoPermissionError
import com.lanlatix.weparty.message.constant.MessageUnFollowYouLimitError
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.toSessionKey
import com.lanlatix.weparty.module.network.data.ServerCode
import app.im.session.MessageContent
import kotlinx.coroutines.CoroutineScope
import applog.Logger
import app.common.base.DownloadError
import app.common.base.Result2

/**
 * 重发消息
 * @param content 要重发的消息
 * @param fromScene 消息来源场景
 */
internal suspend fun CoroutineScope.resendMessageJob(
    content: MessageContent,
    model: SessionDetailViewModel,
    fromScene: Int
) {
    // 1: sending
    content.sendStatus = 1
    // Publishing the content immediately lets observers show the sending state before the network
    // call returns.
    model.messageLiveData.setLiveValue(listOf(content), true)
    val sessionInfo = messageManager.getSessionByUid(model.toUid)
    // currentOffset falls back to 0 when the manager has no session for this uid.
    val sendReq = MessageSendReq(
        fromScene = fromScene,
        currentOffset = sessionInfo?.messageReadOffset ?: 0L,
        messageBody = content.messageBody,
        toUid = model.toUid
    )
    val httpResult = model.messageHttpService.sendMessage(sendReq)
    Logger.d("tag_message_detail", "resendMessage, toUid:${model.toUid}, content:$content", httpResult)
    if (httpResult is Result2.Success) {
        val data = httpResult.data.data
        // A success envelope without data is still treated as a failed send and reported as
        // CommonDataNullError.
        if (data == null) {
            Logger.e("tag_message_detail", "resendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendReq", null)
            // 2: send failed
            content.sendStatus = 2
            model.messageLiveData.setLiveValue(listOf(content), true)
            model.errorLiveData.setLiveValue(Result2.Failed(CommonDataNullError()), true)
            return
        }

        val messageData = data.messageData
        val messages = messageData.messages
        // An empty message list is handled the same way, which also guarantees that first() below
        // has an element.
        if (messages.isNullOrEmpty()) {
            Logger.e("tag_message_detail", "resendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendReq", null)
            content.sendStatus = 2
            model.messageLiveData.setLiveValue(listOf(content), true)
            model.errorLiveData.setLiveValue(Result2.Failed(CommonDataNullError()), true)
            return
        }
        val sessionId = messageData.sessionId
        // The pending entry is keyed by the resent content and the session id the server returned,
        // and it is removed before the server's messages are saved.
        model.pendingMessageCache.remove(model.buildSessionKey(content, sessionId))
        messages.forEach {
            model.saveMessage(it, sessionId)
        }
        // Session state is refreshed only after every returned message is saved, and the DAO then
        // receives their session keys.
        model.refreshSessionState(true)
        model.messageDao.submitList(messages.map { it.toSessionKey(sessionId) })
        messageManager.updateSession(messageData.toDetail(model.toUid))
        model.errorLiveData.setLiveValue(Result2.Success(messages.first()), true)
    } else if (httpResult is Result2.Failed) {
        content.sendStatus = 2
        model.messageLiveData.setLiveValue(listOf(content), true)
        // Server codes map to message-specific errors; both un-follow codes produce the same
        // MessageUnFollowYouLimitError.
        val error = when(httpResult.error.serverCode) {
            ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code -> {
                MessageUnFollowYouLimitError()
            }
            ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code -> {
                MessageUnFollowYouLimitError()
            }
            ServerCode.MESSAGE_NO_MORE_NEW.code -> {
                MessageNoMoreNewError()
            }
            ServerCode.NO_PERMISSION.code -> {
                MessageNoPermissionError()
            }
            else -> {
                // Any other code keeps the server's message and code in a DownloadError.
                DownloadError(httpResult.error.msg,httpResult.error.serverCode)
            }
        }
        model.errorLiveData.setLiveValue(Result2.Failed(error), true)
    }
}
