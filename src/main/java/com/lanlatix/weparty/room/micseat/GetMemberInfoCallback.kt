/*
 * Unwraps a UserInfo result. A null argument can mean a failed result or a Success that carries
 * null data.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2

class GetMemberInfoCallback(
    private val callback: (userInfo: UserInfo?) -> Unit
) : (Result2<UserInfo?>) -> Unit {
    override fun invoke(result: Result2<UserInfo?>) {
        callback(if (result is Result2.Success) result.data else null)
    }
}
