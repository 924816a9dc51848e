package com.lanlatix.weparty.userprotect.manager

import com.lanlatix.weparty.App

val userProtectManager by lazy {
    UserProtectFrame().apply {
        // Registered only once, on first access, so help notifies reach this frame.
        App.appHolder.database.networkService.addListener(UserReqHelpNotifyListener(this))
    }
}
