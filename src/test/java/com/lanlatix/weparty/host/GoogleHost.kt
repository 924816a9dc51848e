package com.lanlatix.weparty.host

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.identity.zbx
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.server.StubServer

/**
 * Stand-in for Google sign-in on a device with Google Play services. The store build runs on
 * devices where Play services answer the One Tap sheet; here Play services report available and
 * the One Tap client is this stand-in: it offers the Google accounts on the "device" (those already
 * used with the app when the request filters by authorized accounts, as One Tap does), and the
 * sheet, once the user picked one, hands back that account's ID token. Nothing reaches Google.
 *
 * A test uses it with
 * `@Config(instrumentedPackages = [GoogleHost.PLAY_COMMON, GoogleHost.PLAY_IDENTITY],
 *   shadows = [GoogleHost.PlayServicesAvailable::class, GoogleHost.OneTapIdentity::class])`.
 */
object GoogleHost {
    const val PLAY_COMMON = "com.google.android.gms.common.GoogleApiAvailability"
    const val PLAY_IDENTITY = "com.google.android.gms.auth.api.identity.Identity"

    /** The One Tap sheet's request code the app uses (LoginViewModel.handleAuthResult). */
    private const val ACTION_ONE_TAP = "com.google.android.gms.auth.api.identity.stand_in.ONE_TAP"
    private const val EXTRA_SUBJECT = "stand_in_subject"
    private const val EXTRA_EMAIL = "stand_in_email"

    class Account(val subject: String, val email: String, val authorized: Boolean)

    /** The Google accounts signed in on the device. */
    val accounts = mutableListOf<Account>()

    /** The requests the app began, in order. */
    val requests = mutableListOf<BeginSignInRequest>()

    fun addAccount(subject: String, email: String, authorizedForApp: Boolean) {
        accounts += Account(subject, email, authorizedForApp)
    }

    /** The user picks [email] on the One Tap sheet [caller] opened. */
    fun pick(caller: Activity, email: String) {
        val sheet = shadowOf(caller).lastIntentSenderRequest ?: throw AssertionError("the app opened no One Tap sheet")
        val account = accounts.single { it.email == email }
        val result = Intent().putExtra(EXTRA_SUBJECT, account.subject).putExtra(EXTRA_EMAIL, account.email)
        shadowOf(caller).callOnActivityResult(sheet.requestCode, Activity.RESULT_OK, result)
    }

    /** The One Tap client of Play services. */
    class OneTapClient(private val context: Context) : SignInClient {
        override fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> {
            requests += request
            val onlyAuthorized = request.googleIdTokenRequestOptions.filterByAuthorizedAccounts()
            val offered = accounts.filter { !onlyAuthorized || it.authorized }
            if (offered.isEmpty()) {
                return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential.")))
            }
            val sheet = Intent(ACTION_ONE_TAP).setPackage("com.google.android.gms")
            val pending = PendingIntent.getActivity(context, 0, sheet, PendingIntent.FLAG_IMMUTABLE)
            return Tasks.forResult(BeginSignInResult(pending))
        }

        override fun getSignInCredentialFromIntent(data: Intent?): SignInCredential {
            val subject = data?.getStringExtra(EXTRA_SUBJECT) ?: throw ApiException(Status.RESULT_CANCELED)
            val email = data.getStringExtra(EXTRA_EMAIL)!!
            // What Play services parcel back: the account and the ID token Google signed for it.
            val make = SignInCredential::class.java.declaredConstructors.single { it.parameterCount == 9 }
            make.isAccessible = true
            return make.newInstance(email, email.substringBefore('@'), null, null, null, null,
                StubServer.googleIdToken(subject, email), null, null) as SignInCredential
        }

        override fun signOut(): Task<Void> = Tasks.forResult(null)

        override fun getSignInIntent(request: GetSignInIntentRequest): Task<PendingIntent> =
            Tasks.forException(ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR)))

        override fun getPhoneNumberHintIntent(request: GetPhoneNumberHintIntentRequest): Task<PendingIntent> =
            Tasks.forException(ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR)))

        override fun getPhoneNumberFromIntent(data: Intent?): String = throw ApiException(Status.RESULT_CANCELED)

        override fun getApiKey(): ApiKey<zbx> = throw UnsupportedOperationException("no Play services connection")
    }

    /** Play services are installed and up to date. */
    @Implements(GoogleApiAvailability::class, isInAndroidSdk = false)
    class PlayServicesAvailable {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
    }

    /** Identity's sign-in client is the One Tap stand-in. */
    @Implements(Identity::class, isInAndroidSdk = false)
    class OneTapIdentity {
        companion object {
            @JvmStatic
            @Implementation
            fun getSignInClient(activity: Activity): SignInClient = OneTapClient(activity)

            @JvmStatic
            @Implementation
            fun getSignInClient(context: Context): SignInClient = OneTapClient(context)
        }
    }
}
