/*
 * Suspends while ProfileModule fetches the user info for uid, then passes it to callback only on
 * success; otherwise nothing is called.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2

internal suspend fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
    val result = ProfileModule.getUserInfo(uid, true)
    if (result is Result2.Success) {
        callback(result.data)
    }
}
