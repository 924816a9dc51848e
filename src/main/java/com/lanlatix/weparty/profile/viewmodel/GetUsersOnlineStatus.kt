/*
 * Turns a uid list into a set, so duplicate ids are sent once, and binds the status map that
 * profileManager returns to the single-event live data.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.profile.manager.profileManager

suspend fun ProfileViewModel.getUsersOnlineStatus(liveData: SingleEventLiveData<Map<Long, Boolean>>, uids: List<Long>) {
    val status = profileManager.refreshUserInfos(uids.toSet())
    bindLiveValue(liveData, status)
}
