package com.lanlatix.weparty.setting

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Account deletion from the settings: the confirm asks the server to delete the user; once the
 * server has forgotten the account the app ends the session and opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class DeleteAccountTest {

    @Test
    fun deletedAccountIsGoneAtTheServerAndTheAppIsOnLogin() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val main = SessionHost.launch(app)

        ClearAccountAction()

        SessionHost.awaitStarted(app, main, LoginActivity::class.java.name)
        assertNull(synchronized(app.server.state) { app.server.state.accounts[app.account.uid] })
        assertNull(app.server.state.session(app.token))
        assertFalse(loginManager.isLoggedIn())
        assertFalse(AppPref.isLogin)
        assertEquals("", AppPref.token)
    }
}
