/*
 * Returns a suspend block that fetches a uid's user info through ProfileModule only when the
 * caller invokes it.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope

fun ProfileViewModel.fetchUserInfoDef(uid: Long): suspend CoroutineScope.() -> Result2<UserInfo> = {
    ProfileModule.fetchUserInfo(uid, false)
}
