/*
 * Passes the profile from a successful user load to the wrapped callback; other results never call
 * it.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.profile.data.UserInfo
import resource.ResourceUtils as Resource

internal class UserInfoCallback(private val callback: (UserInfo) -> Unit) : (Resource<UserInfo>) -> Unit {
    override fun invoke(res: Resource<UserInfo>) {
        if (res is Resource.Success) {
            callback(res.data)
        }
    }
}
