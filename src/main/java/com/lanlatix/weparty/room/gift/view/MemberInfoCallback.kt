/*
 * Unwraps a Result2 holding one UserInfo and passes the data to callback only on Success. Any
 * other result is dropped silently.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2

class MemberInfoCallback(
    private val callback: (UserInfo) -> Unit
) : (Result2<UserInfo>) -> Unit {
    override fun invoke(result: Result2<UserInfo>) {
        if (result is Result2.Success) {
            callback.invoke(result.data)
        }
    }
}
