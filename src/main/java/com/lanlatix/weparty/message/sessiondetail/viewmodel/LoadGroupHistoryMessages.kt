/*
 * Fetches group history, clears the message list, then publishes the fetched result to the given
 * LiveData.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.MutableLiveData
import app.im.session.MessageContent
import app.common.base.Result2

private suspend fun SessionDetailViewModel.loadGroupHistoryMessages(
    liveData: MutableLiveData<Result2<List<MessageContent>>>,
) {
    val result = fetchGroupHistory()
    resetMessageList()
    bindLiveValue(liveData, result)
}
