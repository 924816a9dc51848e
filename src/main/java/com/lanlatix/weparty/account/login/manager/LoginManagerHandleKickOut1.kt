/*
 * Handles a server kick-out notice aimed at the signed-in user. It reports a kick-out stat event
 * with the uid and reason, then logs out locally. Unless the top screen is one of three kinds, it
 * routes to "/login" with the reason and the earlier login type. The kickingOut field on
 * LoginManager turns away repeat notices while one is being handled.
 */
package com.lanlatix.weparty.account.login.manager

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.stat.AccountLogoutStatEvent
import com.lanlatix.weparty.debug.DebugActivity
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.account.AccountModule
import app.login.request.UserKickOutNotify

private suspend fun LoginManager.handleKickOut1(notify: UserKickOutNotify) {
    // Notices about any other uid are ignored.
    if (notify.getKickUid() == AccountModule.uid) {
        if (kickingOut) return
        // This is read before logout(false) runs, so the value sent on is the one held when the
        // kick arrived.
        val loginType = AccountLocalService.loginTypePref
        kickingOut = true
        AccountLogoutStatEvent(AccountLogoutStatEvent.Action.KICK_OUT).apply {
            opUid.set(AccountModule.uid)
            reason.set(notify.getKickReason())
        }.report()
        logout(false)
        // The user is already on the login screen, so the flag is cleared and no route is opened.
        if (AppManager.getTopActivity() is LoginActivity) {
            kickingOut = false
            return
        }
        if (AppManager.getTopActivity() is DebugActivity || AppManager.getTopActivity() is PhoneInputActivity) {
            return
        }
        val request = Router.createRequest(AppManager.getAppContext(), "/login")
        val intent = request.intent
        // Open the login screen on a fresh task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The reason and the earlier login type go to the login screen as intent extras.
        intent.putExtra("key_kick_out_reason", notify.getKickReason())
        intent.putExtra("key_kick_out_login_type", loginType)
        request.route()
        kickingOut = false
    }
}
