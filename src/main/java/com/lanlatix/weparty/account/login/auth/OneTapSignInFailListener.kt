/*
 * Logs a failure to start the One Tap sign-in UI with the exception's message, then runs the
 * supplied fallback action.
 */
package com.lanlatix.weparty.account.login.auth

import applog.Logger
import com.google.android.gms.tasks.OnFailureListener

class OneTapSignInFailListener(val signInFailedAction: () -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.log(
            "tag_google_auth",
            "oneTapSignIn, start one tap ui failed, e:${e.localizedMessage}",
            null
        )

        signInFailedAction.invoke()
    }
}
