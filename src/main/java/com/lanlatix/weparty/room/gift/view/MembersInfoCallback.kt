/*
 * Unwraps a Result2 holding a uid-to-user map and forwards the map only on Success, for example to
 * an AddInfoNoticeCallback. Other results never reach the callback.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2

class MembersInfoCallback(
    private val callback: (Map<Long, UserInfo>) -> Unit
) : (Result2<Map<Long, UserInfo>>) -> Unit {
    override fun invoke(result: Result2<Map<Long, UserInfo>>) {
        if (result is Result2.Success) {
            callback.invoke(result.data)
        }
    }
}
