/*
 * Provides one shared UserProtectFrame, registered on first access for help-request notifications.
 */
package com.lanlatix.weparty.userprotect.manager

import com.lanlatix.weparty.App

val userProtectManager by lazy {
    UserProtectFrame().apply {
        App.instance.networkService.addListener(UserReqHelpNotifyListener(this))
    }
}
