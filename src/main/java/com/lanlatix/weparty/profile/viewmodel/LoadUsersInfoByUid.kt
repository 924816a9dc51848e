/*
 * Loads user info for a set of uids and requested attributes as a uid-keyed map through the
 * profile manager, then posts the result to the given live data.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.manager.getProfileManager

suspend fun ProfileViewModel.loadUsersInfoByUid(
    liveData: SingleEventLiveData<Result2<Map<Long, UserInfo>>>,
    uidSet: Set<Long>,
    attrSet: Set<UserAttr>
) {
    val userInfo = getProfileManager().getUserInfoMap(uidSet, true, attrSet)
    bindLiveValue(liveData, userInfo)
}
