/*
 * A function object that, when called, gets the UserApi service from the app's network service.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.weparty.App
import com.lanlatix.weparty.profile.datasource.UserApi

internal object ProfileHttpServiceInitializer : () -> UserApi {
    override fun invoke(): UserApi {
        return App.instance.networkService.getService(UserApi::class.java)
    }
}
