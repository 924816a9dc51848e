/*
 * Publishes to the single-event LiveData whatever messageManager.setSessionTop returns for the
 * given uid, typed as a UserInfo result.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2

private suspend fun SessionDetailViewModel.getUserInfo(
    liveData: SingleEventLiveData<Result2<UserInfo>>,
    uid: Long
) {
    // load user info
    val userInfo = messageManager.setSessionTop(uid)
    bindLiveValue(liveData, userInfo)
}
