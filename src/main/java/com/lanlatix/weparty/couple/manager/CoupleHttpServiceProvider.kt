/*
 * Each call looks up the couple API from the app-wide service manager and returns it.
 */
package com.lanlatix.weparty.couple.manager

import app.couple.CoupleApi
import com.lanlatix.weparty.App

internal object CoupleHttpServiceProvider : () -> CoupleApi {
    override fun invoke(): CoupleApi {
        return App.instance.serviceManager.getService(CoupleApi::class.java)
    }
}
