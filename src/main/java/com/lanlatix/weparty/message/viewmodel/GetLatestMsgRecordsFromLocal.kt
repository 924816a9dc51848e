/*
 * Reads the latest locally stored messages between two users on the thread-pool dispatcher and
 * posts one result to live data. The suspend form looks up the first user's sessions, takes the
 * one that includes the second user, then loads up to limitSize of its messages and converts each.
 * The other form launches that in viewModelScope and returns fresh live data.
 */
package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.im.session.MsgLatestResult
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.message.datasource.toThemeInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun MessageViewModel.getLatestMsgRecordsFromLocal(
    uids: List<Long>,
    msgLatestResultLD: MutableLiveData<Result2<MsgLatestResult>>,
    limitSize: Int
) = withContext(Dispatcher.getThreadPoolDispatcher()) {
    // Fewer than two ids leaves no pair to match, so it reports success carrying only the ids.
    if (uids.size < 2) {
        bindLiveValue(msgLatestResultLD, Result2.Success(MsgLatestResult(uids)))
        return@withContext
    }
    val (uid, otherUid) = Pair(uids[0], uids[1])
    val sessions = sessionDao.value.getMessagesFrom(uid)
    if (sessions.isNullOrEmpty()) {
        bindLiveValue(msgLatestResultLD, Result2.Success(MsgLatestResult(uids)))
        return@withContext
    }

    // 找到该好友相关的会话
    val session = sessions.find { it.uids.contains(otherUid) }
    val sessionId = session?.sessionId

    // 如果不存在该好友相关的会话 或者 会话id为空，直接返回
    if (session == null || sessionId.isNullOrEmpty()) {
        bindLiveValue(msgLatestResultLD, Result2.Success(MsgLatestResult(uids)))
        return@withContext
    }

    // An empty message list is reported as CommonDataNullError, unlike the missing-session cases
    // above, which report success.
    val msgMessage = messageDao.value.loadRecentMessages(limitSize, sessionId).takeIf {
        it.isNotEmpty()
    }?.map { msgInfo ->
        msgInfo.toThemeInfo()
    } ?: run {
        bindLiveValue(msgLatestResultLD, Result2.Failed(CommonDataNullError()))
        return@withContext
    }
    bindLiveValue(msgLatestResultLD, Result2.Success(MsgLatestResult(uids, msgMessage)))
}

/**
 * The latest [limitSize] messages the device holds between uids[0] and uids[1], as one value of
 * the returned live data (see the suspend form above).
 */
fun MessageViewModel.getLatestMsgRecordsFromLocal(limitSize: Int, uids: List<Long>): LiveData<Result2<MsgLatestResult>> {
    val result = MutableLiveData<Result2<MsgLatestResult>>()
    // The returned live data stays empty until the launched lookup finishes.
    viewModelScope.launch { getLatestMsgRecordsFromLocal(uids, result, limitSize) }
    return result
}
