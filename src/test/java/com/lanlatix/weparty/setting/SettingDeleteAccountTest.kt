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
 * The settings page's delete-account row: after the confirm the server has forgotten the account and
 * its session, and the app is back on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class SettingDeleteAccountTest {

    @Test
    fun deleteAccountRowConfirmedMakesTheServerForgetTheAccount() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val page = SettingPageHost.openSettings(app)

        SettingPageHost.tapRow(page, page.getString(R.string.setting_delete_account))
        assertEquals(page.getString(R.string.setting_delete_account_tip), SettingPageHost.confirm(page))

        SessionHost.awaitStarted(app, page, LoginActivity::class.java.name)
        assertNull(synchronized(app.server.state) { app.server.state.accounts[app.account.uid] })
        assertNull(app.server.state.session(app.token))
        assertFalse(loginManager.isLoggedIn())
        assertFalse(AppPref.isLogin)
        assertEquals("", AppPref.token)
    }
}
