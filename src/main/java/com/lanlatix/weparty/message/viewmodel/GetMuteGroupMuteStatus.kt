/*
 * Fetches the family's session settings through the message manager and posts whatever result
 * comes back, unchanged, to the single-event live data.
 */
package com.lanlatix.weparty.message.viewmodel

import app.common.base.Result2
import app.im.session.MuteStatusRes
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.message.manager.getMessageManager

/**
 * 查询屏蔽群聊消息状态
 */
suspend fun MessageViewModel.getMuteGroupMuteStatus(liveData: SingleEventLiveData<Result2<MuteStatusRes>>, familyId: Long) {
    val result = getMessageManager().getSessionSettings(familyId)
    bindLiveValue(liveData, result)
}
