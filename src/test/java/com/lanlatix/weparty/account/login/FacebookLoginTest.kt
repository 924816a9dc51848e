package com.lanlatix.weparty.account.login

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.register.RegisterProfileActivity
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
 * the app signs in at the server with the access token Facebook handed back. A first sign-in
 * creates the account at the server, and the login routing goes on to registration (/register).
 */
@RunWith(RobolectricTestRunner::class)
class FacebookLoginTest {

    @Test
    fun facebookButtonSignsInWithTheTokenFacebookReturnsAndOpensRegistration() {
        val server = LoginHost.attach()
        val app = ApplicationProvider.getApplicationContext<Application>()
        FacebookHost.start(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        login.findViewById<View>(R.id.fb_login_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        FacebookHost.allow(login, "fb-access-token-1", "fb-user-1")

        val started = mutableListOf<Intent>()
        fun registration() = started.any { it.component?.className == RegisterProfileActivity::class.java.name }
        val deadline = System.currentTimeMillis() + 20_000
        while (!(loginManager.isLoggedIn() && registration()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            (shadowOf(login).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { started += it }
            Thread.sleep(10)
        }
        assertTrue("started: ${started.map { it.component?.className }}", registration())
        assertTrue(loginManager.isLoggedIn())
        val account = server.state.accountByThirdId("fb:fb-access-token-1")!!
        assertEquals(account.uid, loginManager.getUid())
        val session = synchronized(server.state) { server.state.sessions.values.single { it.uid == account.uid && !it.revoked } }
        assertEquals(session.token, loginManager.getToken())
    }
}
