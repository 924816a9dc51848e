/*
 * Loads the latest messages of a one-to-one session identified by two user ids, preferring locally
 * stored rows and pulling the session history from the server only when none exist. Unlike the
 * group variant it does not switch dispatchers, so the DAO reads run on the caller's context.
 * Every early exit posts a Success that echoes the uids.
 */
package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.message.datasource.toThemeInfo
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryRes as MessageHistoryRes
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import app.common.base.Result2
import app.im.session.MessageContent
import app.im.session.MsgLatestResult

suspend fun MessageViewModel.loadLatestMsgRecords(
    uids: List<Long>,
    msgLatestResultLD: MutableLiveData<Result2<MsgLatestResult>>,
    limitSize: Int
) {
    // uids[0] is taken as the other user and uids[1] as self; with fewer than two ids there is no
    // pair to look up, so a Success carrying only the uids is posted.
    if (uids.size < 2) {
        bindLiveValue(
            msgLatestResultLD,
            Result2.Success(
                MsgLatestResult(
                    uids = uids
                )
            )
        )
        return
    }
    val oppositeUid = uids[0]
    val selfUid = uids[1]
    val sessionList = sessionDao.value.getMessagesFrom(oppositeUid)
    if (sessionList.isEmpty()) {
        bindLiveValue(
            msgLatestResultLD,
            Result2.Success(
                MsgLatestResult(
                    uids = uids
                )
            )
        )

        return
    }
    // Among the sessions from the other user, the first whose uid list contains self is chosen;
    // for uids [42, 7], sessions from 42 are scanned for one that includes 7.
    val session = sessionList.firstOrNull { selfUid in it.uids }
    if (session == null || session.sessionId.isEmpty()) {
        bindLiveValue(
            msgLatestResultLD,
            Result2.Success(
                MsgLatestResult(
                    uids = uids
                )
            )
        )
        return
    }
    val frmMessages = arrayListOf<MessageContent>()
    messageDao.value.queryRecent(limitSize, session.sessionId).forEach {
        frmMessages.add(it.toThemeInfo())
    }
    if (frmMessages.isNotEmpty()) {
        bindLiveValue(
            msgLatestResultLD,
            Result2.Success(
                MsgLatestResult(
                    uids = uids,
                    messages = frmMessages
                )
            )
        )
        return
    }
    // No local messages: pull the session history from the server
    val latestMsgInfo = session.latestMessageInfo
    val lastMessageId = latestMsgInfo?.messageId ?: 0L
    // Both cursors default to 0 when the session has no latest message info.
    val lastOfficialMessageId = latestMsgInfo?.official1V1MessageId ?: 0L
    val req = PullMsgHistoryReq(
        sessionId = session.sessionId,
        lastMessageId = lastMessageId,
        lastOfficialMessageId = lastOfficialMessageId
    )
    val rsp = messageHttpService.value.pullSessionHistory(req)
    if (rsp is Result2.Success) {
        // A null payload or message list leaves frmMessages empty, and that empty list is still
        // posted as Success with the uids.
        rsp.data.asProtoData<MessageHistoryRes>()?.messages?.let {
            frmMessages.addAll(it)
        }
        bindLiveValue(
            msgLatestResultLD,
            Result2.Success(
                MsgLatestResult(
                    uids = uids,
                    messages = frmMessages
                )
            )
        )
    } else if (rsp is Result2.Failed) {
        bindLiveValue(msgLatestResultLD, Result2.Failed(rsp.error))
    }
}
