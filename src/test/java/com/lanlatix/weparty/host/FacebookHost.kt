package com.lanlatix.weparty.host

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for Facebook sign-in. The store build carries the Facebook app's id and client token
 * (manifest values read by the SDK's init provider) and Facebook's own login screen answers the
 * SDK; here the SDK gets placeholder ids, and the login screen the app opens is answered as
 * Facebook answers once the user allowed the app: an access token for that user with the
 * permissions the app asked for. Nothing reaches a Facebook server.
 */
object FacebookHost {
    private const val APP_ID = "000000000000000"

    fun start(context: Context) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(APP_ID)
            FacebookSdk.setClientToken("stand-in")
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(context.applicationContext)
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAdvertiserIDCollectionEnabled(false)
        }
        // The SDK's login activity comes with the SDK's own manifest, which the app's manifest
        // doesn't merge yet: declare it as an installed build would.
        val component = ComponentName(context.packageName, FacebookActivity::class.java.name)
        if (context.packageManager.resolveActivity(Intent().setComponent(component), 0) == null) {
            shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                name = FacebookActivity::class.java.name
                packageName = context.packageName
            })
        }
    }

    /** Answers the Facebook login screen [caller] opened: the user [userId] allowed the app. */
    fun allow(caller: Activity, token: String, userId: String) {
        val started = shadowOf(caller).nextStartedActivityForResult
            ?: throw AssertionError("the app opened no Facebook login screen")
        check(started.intent.component?.className == FacebookActivity::class.java.name) { "opened ${started.intent}" }
        val extras = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
        extras.classLoader = LoginClient.Request::class.java.classLoader
        @Suppress("DEPRECATION")
        val request = extras.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val accessToken = AccessToken(
            token, request.applicationId, userId, request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null
        )
        val result = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken))
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, result)
    }
}
