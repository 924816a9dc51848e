package com.lanlatix.weparty.account.login

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.host.FacebookHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login screen's Facebook button: the SDK's login screen opens, the user allows the app, and
 * the app signs in at the server with the access token Facebook handed back.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookLoginTest {

    @Test
    fun facebookButtonSignsInWithTheTokenFacebookReturns() {
        val server = LoginHost.attach()
        val app = ApplicationProvider.getApplicationContext<Application>()
        FacebookHost.start(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        login.findViewById<View>(R.id.fb_login_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        FacebookHost.allow(login, "fb-access-token-1", "fb-user-1")

        val deadline = System.currentTimeMillis() + 20_000
        while (!loginManager.isLoggedIn() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(loginManager.isLoggedIn())
        val account = server.state.accountByThirdId("fb:fb-access-token-1")!!
        assertEquals(account.uid, loginManager.getUid())
        val session = synchronized(server.state) { server.state.sessions.values.single { it.uid == account.uid && !it.revoked } }
        assertEquals(session.token, loginManager.getToken())
    }
}
