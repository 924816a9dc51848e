/*
 * Forwards the outcome of one Facebook login to the session's loginCallback, tagged with the
 * session's authType. A cancel becomes onCancel, a non-empty access token becomes onSuccess, and
 * an empty token or an SDK error becomes onFailed. On error it also logs out a rejected Facebook
 * login and unregisters the login request-code callback from the session's callbackManager.
 */
package com.lanlatix.weparty.account.login.auth

import applog.Logger
import com.facebook.FacebookCallback
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

// 处理授权结果
class FacebookAuthCallback(val session: FacebookAuthSession) : FacebookCallback<LoginResult> {
    override fun onCancel() {
        session.loginCallback?.onCancel(session.authType)
    }

    override fun onSuccess(result: LoginResult) {
        // If the session's activity has already been collected, the result is dropped and
        // loginCallback hears neither success nor failure.
        session.activityRef.get() ?: return
        // 授权成功
        val token = result.accessToken.token
        if (token.isNullOrEmpty()) {
            session.loginCallback?.onFailed(session.authType, "token null", null)
        } else {
            session.loginCallback?.onSuccess(session.authType, token)
        }
    }

    override fun onError(error: FacebookException) {
        Logger.log("tag_fb_auth", "Facebook auth onError, $error", null)
        session.loginCallback?.onFailed(session.authType, error.message ?: "", null)
        // Only authorization errors log out, and only when a current access token exists.
        if (error is FacebookAuthorizationException) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }
        }
        // 注销登录回调
        session.callbackManager?.let { callbackManager ->
            LoginManager.getInstance()
            if (callbackManager !is CallbackManagerImpl) {
                throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
            }
            val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
            // Removes this session's login callback, so later results on its manager are no longer
            // routed here.
            callbackManager.unregisterCallback(requestCode)
        }
    }
}
