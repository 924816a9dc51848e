/*
 * Signs a user in with Google and reports an ID token, a cancel or a failure to
 * LoginResultCallback, tagged ThirdType.GOOGLE. signIn tries One Tap limited to previously
 * authorized accounts, then One Tap over all accounts, then the classic GoogleSignIn chooser,
 * stepping down when a request fails or a pending intent cannot be sent. Every flow ends in an
 * activity result, so the host must forward onActivityResult here: code 1001 is parsed by the
 * cached One Tap client, and 1002 by GoogleSignIn. Both clients are built lazily and cached per
 * instance.
 */
package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.core.app.ActivityCompat
import com.lanlatix.weparty.account.login.data.ThirdType
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import applog.Logger as LogUtil
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel.LoginResultCallback

class GoogleAuth(
    val activityRef: WeakReference<Activity>?,
    val callback: LoginResultCallback?
) {
    /**
     * Passed as the first argument of every callback, so the receiver can tell which provider
     * answered.
     */
    private val thirdType = ThirdType.GOOGLE
    /**
     * Set the first time getSignInClient runs; onActivityResult reads it directly, so parsing a
     * 1001 result needs a One Tap request made earlier on this same instance.
     */
    private var oneTapClient: SignInClient? = null
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Returns the cached client, or builds one that asks for an ID token for the server client ID
     * plus the email, and caches it.
     */
    private fun getGoogleSignInClient2(activity: Activity): GoogleSignInClient {
        if (googleSignInClient != null) {
            return googleSignInClient!!
        }
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getServerClientId())
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(activity, gso).also { googleSignInClient = it }
    }

    private fun getSignInClient(activity: Activity): SignInClient {
        if (oneTapClient != null) {
            return oneTapClient!!
        }
        return Identity.getSignInClient(activity).also { oneTapClient = it }
    }

    /**
     * The same ID feeds both One Tap requests and the classic sign-in options, so the tokens from
     * every path are issued for one audience.
     */
    private fun getServerClientId(): String {
        return "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }

    fun signIn() {
        // If there is no reference or the activity has been collected, nothing runs and the
        // callback is never invoked.
        activityRef?.get()?.let { activity ->
            val googleAvailability =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.applicationContext)
            // Only an exact SUCCESS goes on; any other availability code, such as missing or
            // outdated Play Services, fails at once with a null code.
            if (googleAvailability == ConnectionResult.SUCCESS) {
                oneTapSignIn(
                    activity = activity,
                    signInFailed = {
                        // 未找到已经登录过的Goggle账号
                        // 弹窗让用户选择新的Goggle账号
                        oneTapSignUp(activity = activity, failed = {
                            startGoogleSignInIntent(activity = activity)
                        })
                    },
                    sendIntentFailed = {
                        // 未找到已经登录过的Goggle账号
                        // 打开新版手机系统的全屏授权界面
                        // 让用户选择安装好的goggle账号，如果没有则直接新建，使用唯一邮箱很快就可以完成
                        startGoogleSignInIntent(activity = activity)
                    }
                )
            } else {
                callback?.onFailed(thirdType, "google service no support", null)
            }
        }
    }

    /**
     * Request codes other than the two constants are ignored, so one host can route all its
     * results here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RC_GET_TOKEN_ONE_TAP -> {
                try {
                    // If oneTapClient was never created, credential is null and the no-token
                    // branch below reports code 10002.
                    val credential = oneTapClient?.getSignInCredentialFromIntent(data)
                    val idToken = credential?.googleIdToken
                    if (idToken != null) {
                        callback?.onSuccess(thirdType, idToken)
                    } else {
                        // Shouldn't happen.
                        LogUtil.e(tag, "No ID token")
                        callback?.onFailed(thirdType, "no id token", ONE_TAP_GET_ID_TOKEN_FAILED)
                    }
                } catch (e: ApiException) {
                    LogUtil.e(tag, "Get ID Token Exception, e:${e.localizedMessage}")
                    // The ApiException status code indicates the detailed failure reason.
                    // Please refer to the GetSignInIntentRequest.Builder.setServerClientId
                    // documentation for more information on how to handle the statuses.
                    when (e.statusCode) {
                        // Only CANCELED becomes onCancel; any other status goes to onFailed with
                        // that status code and an empty message when none is present.
                        CommonStatusCodes.CANCELED -> {
                            // 用户手动取消
                            callback?.onCancel(thirdType)
                        }
                        else -> {
                            callback?.onFailed(thirdType, e.message?:"", e.statusCode)
                        }
                    }
                }
            }
            RC_SIGN_IN_GOOGLE -> {
                // Classic-chooser path: the task is already complete, so handleSignInResult can
                // read it synchronously.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            }
        }
    }

    /**
     * Signs out of both clients, creating either one first if it was never built, so the next
     * signIn does not auto-select the old account.
     */
    fun signOut2() {
        activityRef?.get()?.also { activity ->
            getSignInClient(activity).signOut()
            getGoogleSignInClient2(activity).signOut()
        }
    }

    /**
     * Its result comes back through onActivityResult under RC_SIGN_IN_GOOGLE.
     */
    private fun startGoogleSignInIntent(activity: Activity) {
        activity.startActivityForResult(
            getGoogleSignInClient2(activity).signInIntent,
            RC_SIGN_IN_GOOGLE
        )
    }

    /**
     * Two fallbacks are kept apart: signInFailed runs when beginSignIn fails, for example when no
     * authorized account exists, and sendIntentFailed when the UI cannot be launched.
     */
    private fun oneTapSignIn(activity: Activity, signInFailed: () -> Unit, sendIntentFailed: () -> Unit) {
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(getServerClientId())
                    // Only show accounts previously used to sign in.
                    .setFilterByAuthorizedAccounts(true)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        // On success the pending intent is launched under RC_GET_TOKEN_ONE_TAP, and the token
        // arrives later in onActivityResult, not in this listener.
        val oneTapTask = getSignInClient(activity).beginSignIn(signInRequest)
        oneTapTask.addOnSuccessListener { result ->
            try {
                ActivityCompat.startIntentSenderForResult(
                    activity,
                    result.pendingIntent.intentSender, RC_GET_TOKEN_ONE_TAP,
                    null, 0, 0, 0,
                    null
                )
            } catch (e: IntentSender.SendIntentException) {
                LogUtil.e(tag, "oneTapSignIn, SendIntentException, e:${e.localizedMessage}")
                // A launch failure skips the sign-up attempt and goes straight to the classic
                // intent, because signIn wires this lambda that way.
                sendIntentFailed()
            }
        }
        oneTapTask.addOnFailureListener { e ->
            onOneTapSignInError(signInFailed, e)
        }
    }

    /**
     * Same request as oneTapSignIn but unfiltered and without auto-select, so the user picks any
     * device account; both a request failure and a launch failure call failed.
     */
    private fun oneTapSignUp(activity: Activity, failed: () -> Unit) {
        val signUpRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(getServerClientId())
                    // Don't force to filter by authorized accounts
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()

        // Shares RC_GET_TOKEN_ONE_TAP with sign-in, so both One Tap flows are parsed by the same
        // branch of onActivityResult.
        val signUpTask = getSignInClient(activity).beginSignIn(signUpRequest)
        signUpTask.addOnSuccessListener { result ->
            try {
                ActivityCompat.startIntentSenderForResult(
                    activity,
                    result.pendingIntent.intentSender, RC_GET_TOKEN_ONE_TAP,
                    null, 0, 0, 0,
                    null
                )
            } catch (e: IntentSender.SendIntentException) {
                LogUtil.e(tag, "oneTapSignUp, SendIntentException, e:${e.localizedMessage}")
                failed()
            }
        }
        signUpTask.addOnFailureListener { e ->
            onOneTapSignUpError(failed, e)
        }
    }

    /**
     * Success is reported only when the account is not expired and its token is non-empty; the
     * token reaches the callback as a String after the null-or-empty check.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(
                ApiException::class.java
            )
            val idToken = account.idToken
            if (!account.isExpired && !idToken.isNullOrEmpty()) {
                callback?.onSuccess(thirdType, idToken)
            }
        } catch (e: ApiException) {
            LogUtil.e(tag, "signInResult:failed code=${e.statusCode}, errorMsg:${e.message}")
            // 12501 means the user pressed the Cancel button during the account selection flow
            if (12501 == e.statusCode) {
                callback?.onCancel(thirdType)
            } else {
                // The message falls back to an empty string, and the status code is passed through
                // unchanged.
                callback?.onFailed(thirdType, e.message?:"", e.statusCode)
            }
        }
    }

    companion object {
        private const val tag = "tag_google_auth"

        // Request code of the One Tap sign-in / sign-up intent
        private const val RC_GET_TOKEN_ONE_TAP = 1001

        // Request code of the classic Google sign-in intent
        private const val RC_SIGN_IN_GOOGLE = 1002

        /**
         * Status code given to onFailed when a One Tap credential carries no ID token.
         */
        private const val ONE_TAP_GET_ID_TOKEN_FAILED = 10002

        /**
         * Only logs and runs the fallback, so it can live in the companion without touching
         * instance state.
         */
        private fun onOneTapSignInError(failed: () -> Unit, e: Exception) {
            // No saved credentials found. Launch the One Tap sign-up flow, or
            // do nothing and continue presenting the signed-out UI.
            LogUtil.e("tag_google_auth", "oneTapSignIn, start one tap ui failed, e:${e.localizedMessage}")
            failed()
        }

        /**
         * Kept apart from the sign-in handler so the two failures log distinct messages before
         * running their fallbacks.
         */
        private fun onOneTapSignUpError(failed: () -> Unit, e: Exception) {
            LogUtil.e("tag_google_auth", "oneTapSignUp, start one tap ui failed, e:${e.localizedMessage}")
            failed()
        }
    }
}
