/*
 * Looks up the UserApi client from the app-wide network service on every call and does not cache
 * it here.
 */
package com.lanlatix.weparty.profile.manager

import com.lanlatix.weparty.App
import com.lanlatix.weparty.profile.datasource.UserApi

internal object ProfileManagerProfileHttpService2 : Function0<UserApi> {
    override fun invoke(): UserApi {
        return App.instance.networkService.getService(UserApi::class.java)
    }
}
