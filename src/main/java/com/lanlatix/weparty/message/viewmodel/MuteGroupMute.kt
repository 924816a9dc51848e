/*
 * Asks the message manager to apply a mute operation to a family group, then passes the manager's
 * result, with the model and live data, to BaseViewModel.bindLiveValue.
 */
package com.lanlatix.weparty.message.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.module.message.data.MuteOperationType
import com.lanlatix.weparty.module.message.data.MuteType

internal suspend fun muteGroupMute(
    model: MessageViewModel,
    liveData: SingleEventLiveData<Result2<Any>>,
    familyId: Long,
    muteType: MuteType,
    operationType: MuteOperationType
) {
    val o = messageManager.muteGroup(familyId, muteType, operationType)
    BaseViewModel.bindLiveValue(model, liveData, o)
}
