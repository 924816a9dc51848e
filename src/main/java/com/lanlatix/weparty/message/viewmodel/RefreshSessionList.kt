/*
 * Reloads sessions through the message manager, then passes the result, with the model and live
 * data, to BaseViewModel.bindLiveValue.
 */
package com.lanlatix.weparty.message.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.manager.messageManager

internal suspend fun refreshSessionList(model: MessageViewModel, liveData: SingleEventLiveData<Result2<Any>>) {
    val o = messageManager.loadSessions()
    BaseViewModel.bindLiveValue(model, liveData, o)
}
