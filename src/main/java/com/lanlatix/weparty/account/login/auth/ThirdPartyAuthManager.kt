/*
 * Starts third-party sign-in on a given activity and keeps one session per provider, replacing it
 * when the activity changes; results reach loginCallback through that session. For Facebook it
 * registers a FacebookAuthCallback, clears any current login, checks that the scopes are read-only
 * and launches the login. For Google it checks Play services, then begins One Tap sign-in and
 * passes success and failure to action objects built from the session and the activity.
 */
package com.lanlatix.weparty.account.login.auth

import android.util.Log
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.FragmentActivity
import app.account.error.AccountLoginScopes
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.GoogleApiAvailability
import java.lang.ref.WeakReference

// 管理facebook与google授权的session
class ThirdPartyAuthManager(
    val loginCallback : LoginViewModel.LoginResultCallback?
) {
    /**
     * Sessions are created on the first sign-in and reused afterwards while the same activity
     * signs in; a different activity gets a new session.
     */
    var facebookSession: FacebookAuthSession? = null
    var googleSession: GoogleAuthHelper? = null

    fun signIn(thirdType :ThirdType,activity: FragmentActivity){
        // Any other ThirdType falls to the empty else branch and does nothing.
        when(thirdType){
            ThirdType.FB -> {
                // The check compares identity. If the stored activity was collected, get() returns
                // null, which never matches the live activity, so a new session with a fresh
                // CallbackManagerImpl is made.
                if(facebookSession == null || facebookSession?.activityRef?.get() !== activity){
                    facebookSession = FacebookAuthSession(
                        activityRef = WeakReference(activity),
                        loginCallback = loginCallback
                    )
                }

                val session = facebookSession?: return
                // Both guards return silently, with no loginCallback call.
                val authActivity = session.activityRef.get() ?: return
                val loginManager = LoginManager.getInstance()
                val callbackManager = session.callbackManager
                val callback = FacebookAuthCallback(session)
                // 注册登录回调
                if (callbackManager !is CallbackManagerImpl) {
                    throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
                }
                // The callback is registered under the login request code so the activity result
                // for that code reaches FacebookAuthCallback.
                loginManager.registerCallback(callbackManager, callback)
                // Runs after the callback is registered and before the login starts, so any
                // current Facebook access token is cleared first.
                FacebookAuthSession.logoutFacebook()
                val manager = LoginManager.getInstance()
                // A null scope collection skips the read-only check below.
                val permissions = AccountLoginScopes.scopes as Collection<String>?
                // 只允许读权限
                if (permissions != null) {
                    for (permission in permissions) {
                        // The first publish or manage scope found ends sign-in with an exception
                        // before any login UI starts.
                        if (LoginManager.isPublishPermission(permission)) {
                            throw FacebookException(
                                "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                            )
                        }
                    }
                }
                val loginConfig = LoginConfiguration(permissions)
                // This only logs a warning; the login still goes through loginWithConfiguration.
                if (authActivity is ActivityResultRegistryOwner) {
                    Log.w(
                        LoginManager::class.java.toString(),
                        "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
                    )
                }
                manager.loginWithConfiguration(authActivity, loginConfig)
            }
            ThirdType.GOOGLE -> {
                if(googleSession == null || googleSession?.activityRef?.get() !== activity){
                    googleSession = GoogleAuthHelper(
                        activityRef = WeakReference(activity),
                        loginCallback = loginCallback
                    )
                }

                // This non-null local hides the property of the same name for the rest of this
                // branch.
                val googleSession = googleSession?:return
                val authActivity = googleSession.activityRef.get() ?: return
                // Any result other than ConnectionResult.SUCCESS (0) reports failure with the
                // GOOGLE type and returns before any client is created.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(authActivity.applicationContext) != 0
                ) {
                    googleSession.loginCallback?.onFailed(googleSession.authType, "google service no support", null)
                    return
                }
                // signInFailed runs when the One Tap UI cannot start; signInResult is wrapped into
                // the success handler below.
                val signInFailed = GoogleOneTapSignUpAction(googleSession, authActivity)
                val signInResult = GoogleSignInIntentAction(googleSession, authActivity)
                // Asks for a Google ID token for the server client ID, limited to accounts already
                // authorized for this app, with automatic selection turned on.
                val request = BeginSignInRequest.builder()
                    .setGoogleIdTokenRequestOptions(
                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID")
                            .setFilterByAuthorizedAccounts(true)
                            .build()
                    )
                    .setAutoSelectEnabled(true)
                    .build()
                // The One Tap client is created once per session and cached on it.
                val signInClient = googleSession.oneTapSignInClient
                    ?: Identity.getSignInClient(authActivity).also { googleSession.oneTapSignInClient = it }
                val task = signInClient.beginSignIn(request)
                val onSignInSuccess = GoogleOneTapIntentAction(authActivity, signInResult)
                // Success goes through OneTapSignUpSuccessListener to GoogleOneTapIntentAction,
                // and failure goes through OneTapSignInFailListener to signInFailed.
                task.addOnSuccessListener(OneTapSignUpSuccessListener(onSignInSuccess))
                    .addOnFailureListener(OneTapSignInFailListener(signInFailed))
            }
            else ->{}
        }
    }
}
