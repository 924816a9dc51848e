/*
 * Loads history messages from local storage, clears the history-loading flag, then posts whatever
 * result came back, so the flag is already off when observers get it.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.im.session.MessageContent
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue

internal suspend fun SessionDetailViewModel.loadHistoryMessagesBody(
    liveData: MutableLiveData<Result2<List<MessageContent>>>
) {
    val loadResult = loadLocalHistoryMessages()
    setHistoryLoading(false)
    bindLiveValue(liveData, loadResult)
}
