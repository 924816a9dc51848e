package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.profile.manager.profileManager

/**
 * Asks profileManager for one uid's status as a one-element set; if the returned map has no entry
 * for uid, null is bound.
 */
suspend fun ProfileViewModel.isUserOnline(liveData: SingleEventLiveData<Boolean>, uid: Long) {
    val status = profileManager.getUserOnlineStatus(setOf(uid))
    bindLiveValue(liveData, status[uid])
}
