/*
 * Loads the latest messages of a family group session on the thread pool dispatcher, reading the
 * local database first and pulling from the server only when no local rows exist. Each outcome,
 * including a missing session, is posted to the given LiveData through bindLiveValue rather than
 * returned.
 */
package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.message.datasource.toThemeInfo
import com.lanlatix.weparty.message.sessiondetail.PullGroupMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullGroupMessageListRes
import app.common.base.Result2
import app.im.session.MessageContent
import app.im.session.MsgLatestResult
import kotlinx.coroutines.withContext

suspend fun MessageViewModel.loadLatestGroupMsgRecords(
    familyId: Long,
    msgLatestResultLD: MutableLiveData<Result2<MsgLatestResult>>,
    limitSize: Int
) = withContext(Dispatcher.instance.getThreadPoolDispatcher()) {
    val session = sessionDao.value.getGroupSessionInfoSync(familyId)
    // A missing session or blank session id is not an error: an empty MsgLatestResult is posted as
    // Success.
    if (session == null || session.sessionId.isEmpty()) {
        bindLiveValue(
            msgLatestResultLD,
            Result2.Success(
                MsgLatestResult()
            )
        )
        return@withContext
    }
    val frmMessages = arrayListOf<MessageContent>()
    // The query takes limitSize and the session id; each returned row is converted with
    // toThemeInfo into a MessageContent.
    messageDao.value.queryRecent(limitSize, session.sessionId).forEach {
        frmMessages.add(it.toThemeInfo())
    }
    if (frmMessages.isNotEmpty()) {
        bindLiveValue(
            msgLatestResultLD,
            Result2.Success(
                MsgLatestResult(
                    messages = frmMessages
                )
            )
        )
        return@withContext
    }
    // No local messages: pull them from the server
    val latestMsgInfo = session.latestMessageInfo
    // Without latest message info the pull starts from message id 0.
    val lastMessageId = latestMsgInfo?.messageId ?: 0L
    val req = PullGroupMessageListReq(
        contentType = 8,
        groupId = familyId,
        lastMessageId = lastMessageId,
        sessionId = session.sessionId
    )
    val rsp = messageHttpService.value.pullGroupMessages(req)
    if (rsp is Result2.Success) {
        // If asProtoData yields null or the response holds no messages, the list stays empty, so a
        // Success with no messages is still posted.
        rsp.data.asProtoData<PullGroupMessageListRes>()?.messages?.messages?.let {
            frmMessages.addAll(it)
        }
        bindLiveValue(
            msgLatestResultLD,
            Result2.Success(
                MsgLatestResult(
                    messages = frmMessages
                )
            )
        )
    } else if (rsp is Result2.Failed) {
        bindLiveValue(msgLatestResultLD, Result2.Failed(rsp.error))
    }
}
