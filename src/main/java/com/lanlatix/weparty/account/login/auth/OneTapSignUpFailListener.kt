/*
 * Logs a failure to start the One Tap sign-up UI with the exception's message, then runs the
 * supplied action.
 */
package com.lanlatix.weparty.account.login.auth

import applog.Logger
import com.google.android.gms.tasks.OnFailureListener

class OneTapSignUpFailListener(val function: () -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.log(
            "tag_google_auth",
            "oneTapSignUp, start one tap ui failed, e:${e.localizedMessage}",
            null
        )
        function.invoke()
    }
}
