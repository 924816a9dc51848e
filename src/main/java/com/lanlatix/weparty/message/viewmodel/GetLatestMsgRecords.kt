/*
 * Switches to the shared thread-pool dispatcher and hands the ids, live data and limit to
 * getLatestMsgRecordsInner, suspending the caller until it returns.
 */
package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.im.session.MsgLatestResult
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext

/**
 * 获取最新消息记录
 */
suspend fun MessageViewModel.getLatestMsgRecords(uids: List<Long>, msgLatestResultLD: MutableLiveData<Result2<MsgLatestResult>>, limitSize: Int) = withContext(Dispatcher.threadPoolDispatcher) {
    getLatestMsgRecordsInner(uids, msgLatestResultLD, limitSize)
}
