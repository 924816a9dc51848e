/*
 * Holds the state for one Facebook sign-in from one activity: a weak activity reference, the
 * result callback, the fixed FB auth type and a CallbackManagerImpl owned by this session alone.
 */
package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import applog.Logger
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import java.lang.ref.WeakReference

class FacebookAuthSession(
    val activityRef : WeakReference<Activity>,
    val loginCallback: LoginViewModel.LoginResultCallback?
) {
    val authType = ThirdType.FB
    val callbackManager = CallbackManagerImpl()

    companion object {
        // Logs out of Facebook, logging and swallowing any exception instead of passing it on.
        fun logoutFacebook() {
            try {
                LoginManager.getInstance().logOut()
            } catch (e: Exception) {
                Logger.log("tag_fb_auth", "logout exp:$e", null)
            }
        }
    }
}
