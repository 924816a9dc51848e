package com.lanlatix.weparty.account.login

import android.view.View
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.host.GoogleHost
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The login screen's Google button on a device with Play services: One Tap finds no account used
 * with the app yet, so the app asks again over all the device's accounts; the user picks one and
 * the app signs in at the server with its ID token. An account already set up goes home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = [GoogleHost.PLAY_COMMON, GoogleHost.PLAY_IDENTITY],
    shadows = [GoogleHost.PlayServicesAvailable::class, GoogleHost.OneTapIdentity::class],
)
class GoogleOneTapLoginTest {

    @Test
    fun oneTapPickedAccountSignsInAndGoesHome() {
        val server = LoginHost.attach()
        val account = server.state.createAccount()
        synchronized(server.state) {
            account.thirdIds += "google:google-subject-9"
            account.profile.addProperty("gender", Gender.MALE.gender)
        }
        GoogleHost.addAccount("google-subject-9", "picker@example.org", authorizedForApp = false)
        val login = LoginScreens.startLoggedOut()

        login.findViewById<View>(R.id.google_login_btn).performClick()
        LoginScreens.awaitTrue("One Tap sheet") { GoogleHost.requests.size == 2 }
        // First over the accounts used with the app (none), then over all of them.
        assertTrue(GoogleHost.requests[0].googleIdTokenRequestOptions.filterByAuthorizedAccounts())
        assertFalse(GoogleHost.requests[1].googleIdTokenRequestOptions.filterByAuthorizedAccounts())
        GoogleHost.pick(login, "picker@example.org")

        val home = LoginScreens.awaitStarted(login, MainActivity::class.java)
        assertTrue(home.getBooleanExtra("extra_account_login", false))
        assertTrue(loginManager.isLoggedIn())
        assertEquals(account.uid, loginManager.getUid())
        val session = synchronized(server.state) { server.state.sessions.values.single { it.uid == account.uid && !it.revoked } }
        assertEquals(session.token, loginManager.getToken())
        assertFalse(AppPref.needRegister)
        assertTrue("picker@example.org" in synchronized(server.state) { account.googleMails })
    }
}
