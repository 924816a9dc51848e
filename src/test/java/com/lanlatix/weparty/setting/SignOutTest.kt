package com.lanlatix.weparty.setting

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sign out from the settings: the dialog's OK ends the session through the account module and
 * opens the login screen; nothing is left for the next start to restore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class SignOutTest {

    @Test
    fun signOutEndsTheStoredSessionAndOpensLogin() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val main = SessionHost.launch(app)

        SignOutConfirmAction()

        SessionHost.awaitStarted(app, main, LoginActivity::class.java.name)
        assertFalse(loginManager.isLoggedIn())
        assertEquals(0L, loginManager.getUid())
        assertFalse(AppPref.isLogin)
        assertEquals(0L, AppPref.uid)
        assertEquals("", AppPref.token)
        assertEquals("", AppPref.refreshToken)
    }
}
