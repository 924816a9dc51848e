/*
 * Requests user infos for a list of sids over HTTP and posts the outcome to the given live data.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo

suspend fun ProfileViewModel.loadUsersInfoBySids(
    liveData: SingleEventLiveData<Result2<List<UserInfo>>>,
    sidList: List<String>,
    attrSet: Set<UserAttr>?
) {
    // A null attrSet gives a null attribute list; otherwise each attr becomes an Int.
    val attrList = attrSet?.map { it.attr.toInt() }
    val userInfo = getProfileHttpService().getUserInfos(sidList, attrList)
        .map {
            val data = it.data
            // Null data becomes Failed with CommonDataNullError, while an empty list still
            // succeeds.
            data?.map { userInfo -> userInfo.userInfo }?.run {
                Result2.Success(this)
            } ?: Result2.Failed(CommonDataNullError())
        }
    bindLiveValue(liveData, userInfo)
}
