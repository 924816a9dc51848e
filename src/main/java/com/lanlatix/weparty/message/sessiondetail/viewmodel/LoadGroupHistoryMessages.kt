package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.MutableLiveData as SSs5SSS55S_2
import app.im.session.MessageContent
import app.common.base.Result2

private suspend fun SessionDetailViewModel.loadGroupHistoryMessages(
    liveData: SSs5SSS55S_2<Result2<List<MessageContent>>>,
) {
    // The fetch finishes before the list is reset, so the current list stays in place while the
    // request runs.
    val result = fetchGroupHistory()
    resetMessageList()
    bindLiveValue(liveData, result)
}
