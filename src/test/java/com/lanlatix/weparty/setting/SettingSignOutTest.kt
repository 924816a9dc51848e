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
 * The Me tab's Settings row opens the settings page (route /setting); its sign-out row asks first, and
 * OK ends the stored session and opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class SettingSignOutTest {

    @Test
    fun signOutFromTheSettingsPageOpensLoginWithTheSessionGone() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val page = SettingPageHost.openSettings(app)

        SettingPageHost.tapRow(page, page.getString(R.string.setting_sign_out))
        assertEquals(page.getString(R.string.setting_signout_tip), SettingPageHost.confirm(page))

        SessionHost.awaitStarted(app, page, LoginActivity::class.java.name)
        assertFalse(loginManager.isLoggedIn())
        assertEquals(0L, loginManager.getUid())
        assertFalse(AppPref.isLogin)
        assertEquals(0L, AppPref.uid)
        assertEquals("", AppPref.token)
        assertEquals("", AppPref.refreshToken)
    }
}
