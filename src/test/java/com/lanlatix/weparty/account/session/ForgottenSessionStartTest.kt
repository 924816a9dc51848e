package com.lanlatix.weparty.account.session

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.module.account.data.UserKickReason
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A stored session the server no longer holds (token and refresh token): the app's first call
 * answers TOKEN_EXPIRE, the HTTP layer hands it to the account module, LoginManager's refresh is
 * refused too, and the app ends the session and opens the login screen with the token-expired reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ForgottenSessionApp::class)
class ForgottenSessionStartTest {

    @Test
    fun sessionTheServerForgotEndsOnTheLoginScreen() {
        val app = ApplicationProvider.getApplicationContext<ForgottenSessionApp>()
        val main = SessionHost.launch(app)

        // The login screen is told why, so it shows the token-expired dialog.
        var login = SessionHost.awaitStarted(app, main, LoginActivity::class.java.name)
        while (!login.hasExtra("key_kick_out_reason")) login = SessionHost.awaitStarted(app, main, LoginActivity::class.java.name)
        assertEquals(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value, login.getLongExtra("key_kick_out_reason", 0L))

        assertFalse(loginManager.isLoggedIn())
        assertEquals(0L, loginManager.getUid())
        // Nothing left for the next start to restore.
        assertFalse(AppPref.isLogin)
        assertEquals("", AppPref.token)
        assertEquals("", AppPref.refreshToken)
    }
}

class ForgottenSessionApp : StoredSessionApp() {
    override fun onStored() = server.state.forget(token)
}
