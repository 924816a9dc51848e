/*
 * Holds Google sign-in state for one activity: the weak activity reference, the result callback
 * and the fixed GOOGLE auth type, plus two clients that start null and are filled on first use.
 */
package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.lang.ref.WeakReference

class GoogleAuthHelper(
    val activityRef: WeakReference<Activity>,
    val loginCallback: LoginViewModel.LoginResultCallback?
) {
    val authType = ThirdType.GOOGLE

    var googleSignInClient : GoogleSignInClient? =null
    /**
     * Filled by ThirdPartyAuthManager on its first One Tap sign-in for this session and reused
     * afterwards.
     */
    var oneTapSignInClient : SignInClient? =null
    /**
     * Built once and cached, so a later call returns the first client even when given a different
     * activity.
     */
    fun getGoogleSignInClient(activity: Activity): GoogleSignInClient {
        googleSignInClient?.let {
            return it
        }
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(activity, gso).apply {
            googleSignInClient = this
        }
    }
}
