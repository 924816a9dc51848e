package com.lanlatix.weparty.account.login.email

import android.view.View
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.LoginScreens
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Mail and password on the mail login page, opened by the login screen's mail button: the button
 * waits for a well-formed address and a 6-12 character password; the account's password opens the
 * home page with its session.
 */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    @Test
    fun mailAndPasswordLogInAndGoHome() {
        val server = LoginHost.attach()
        val mail = "regular@example.org"
        val account = server.state.createAccount()
        synchronized(server.state) {
            account.mail = mail
            account.mailPassword = "secret-77"
            account.profile.addProperty("gender", Gender.FEMALE.gender)
        }
        val login = LoginScreens.startLoggedOut()
        login.findViewById<View>(com.lanlatix.weparty.account.R.id.iv_login_email).performClick()
        val page = LoginScreens.open(login, EmailLoginActivity::class.java)

        page.binding.emailInput.binding.inputEdit.setText("regular@example")
        page.binding.passwordInput.binding.passwordEdit.setText("secret-77")
        assertFalse(page.binding.titleText.isEnabled)
        page.binding.emailInput.binding.inputEdit.setText(mail)
        assertTrue(page.binding.titleText.isEnabled)
        page.binding.titleText.performClick()

        val home = LoginScreens.awaitStarted(page, MainActivity::class.java)
        assertTrue(home.getBooleanExtra("extra_account_login", false))
        assertTrue(loginManager.isLoggedIn())
        assertEquals(account.uid, loginManager.getUid())
        val session = synchronized(server.state) { server.state.sessions.values.single { it.uid == account.uid && !it.revoked } }
        assertEquals(session.token, loginManager.getToken())
        assertFalse(AppPref.needRegister)
    }
}
