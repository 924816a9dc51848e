package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import android.content.IntentSender
import androidx.core.app.ActivityCompat
import applog.Logger
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity

/**
 * Steps of the Google sign-in fallback chain started by ThirdPartyAuthManager: One Tap over the
 * authorized accounts, then One Tap over all accounts, then the classic sign-in intent. Results of
 * both One Tap requests come back under 1001, the classic intent under 1002 (see
 * LoginViewModel.handleAuthResult).
 */

/**
 * Opens the classic Google sign-in screen.
 */
class GoogleSignInIntentAction(
    private val session: GoogleAuthHelper,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(session.getGoogleSignInClient(activity).signInIntent, 1002)
    }
}

/**
 * Shows the One Tap intent of a begun request; if it cannot be sent, sendIntentFailed runs.
 */
class GoogleOneTapIntentAction(
    private val activity: Activity,
    private val sendIntentFailed: () -> Unit,
) : (BeginSignInResult) -> Unit {
    override fun invoke(result: BeginSignInResult) {
        try {
            ActivityCompat.startIntentSenderForResult(
                activity,
                result.pendingIntent.intentSender, 1001,
                null, 0, 0, 0,
                null
            )
        } catch (e: IntentSender.SendIntentException) {
            Logger.log("tag_google_auth", "oneTap, SendIntentException, e:${e.localizedMessage}", null)
            sendIntentFailed()
        }
    }
}

/**
 * No previously authorized account: One Tap over all accounts, falling back to the classic
 * sign-in screen.
 */
class GoogleOneTapSignUpAction(
    private val session: GoogleAuthHelper,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        val signUpRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID")
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()
        val signInClient = session.oneTapSignInClient
            ?: Identity.getSignInClient(activity).also { session.oneTapSignInClient = it }
        val failed = GoogleSignInIntentAction(session, activity)
        signInClient.beginSignIn(signUpRequest)
            .addOnSuccessListener(OneTapSignUpSuccessListener(GoogleOneTapIntentAction(activity, failed)))
            .addOnFailureListener(OneTapSignUpFailListener(failed))
    }
}
