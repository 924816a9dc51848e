package com.lanlatix.weparty.account.login

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.R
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
 * A first Facebook sign-in creates the account at the server; the login screen's sign-in result
 * goes on to the login routing, which opens registration (/register) for the new account.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartySignUpRouteTest {

    @Test
    fun firstFacebookSignInOpensRegistration() {
        val server = LoginHost.attach()
        val app = ApplicationProvider.getApplicationContext<Application>()
        FacebookHost.start(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        login.findViewById<View>(R.id.fb_login_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        FacebookHost.allow(login, "fb-access-token-7", "fb-user-7")

        val started = mutableListOf<Intent>()
        val deadline = System.currentTimeMillis() + 20_000
        while (started.none { it.component?.className == RegisterProfileActivity::class.java.name } &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            (shadowOf(login).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { started += it }
            Thread.sleep(10)
        }
        assertTrue(
            "started: ${started.map { it.component?.className }}",
            started.any { it.component?.className == RegisterProfileActivity::class.java.name }
        )
        val account = server.state.accountByThirdId("fb:fb-access-token-7")!!
        assertEquals(account.uid, com.lanlatix.weparty.account.login.manager.loginManager.getUid())
    }
}
