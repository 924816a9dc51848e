/*
 * Fetches a user by uid, optionally from cache and limited to the requested attributes, then
 * publishes the same result to two live data holders.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import app.common.base.Result2
import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.manager.profileManager

suspend fun ProfileViewModel.getUidUserInfo(
    liveData: MutableLiveData<Result2<UserInfo>>,
    uid: Long,
    cache: Boolean,
    attrSet: Set<UserAttr>
) {
    val result = profileManager.getUserInfoByUid(uid, cache, attrSet)
    // The view model's shared userInfoResult is set first, before the caller's own live data is
    // bound.
    setLiveValue(userInfoResult, result, false)
    bindLiveValue(liveData, result)
}
