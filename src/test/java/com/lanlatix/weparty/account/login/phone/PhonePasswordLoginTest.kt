package com.lanlatix.weparty.account.login.phone

import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.R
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
 * A registered number logs in with its password: the phone page finds the number registered and
 * opens the password page; the right password opens the home page with the account's session.
 */
@RunWith(RobolectricTestRunner::class)
class PhonePasswordLoginTest {

    @Test
    fun registeredNumberLogsInWithItsPasswordAndGoesHome() {
        val server = LoginHost.attach()
        val phone = "15062345679"
        val account = server.state.createAccount()
        synchronized(server.state) {
            account.phone = phone
            account.phonePassword = "secret-124"
            account.profile.addProperty("gender", Gender.MALE.gender)
        }
        val input = PhoneScreens.submitCanadianNumber("5062345679")
        val passwordPage = LoginScreens.open(input, PhoneLoginActivity::class.java)
        assertEquals("+1 506-234-5679", passwordPage.findViewById<android.widget.TextView>(R.id.phone).text.toString())
        passwordPage.findViewById<EditText>(R.id.password_edit).setText("secret-124")
        passwordPage.findViewById<View>(R.id.login_button).performClick()

        val home = LoginScreens.awaitStarted(passwordPage, MainActivity::class.java)
        assertTrue(home.getBooleanExtra("extra_account_login", false))
        assertTrue(loginManager.isLoggedIn())
        assertEquals(account.uid, loginManager.getUid())
        val session = synchronized(server.state) { server.state.sessions.values.single { it.uid == account.uid && !it.revoked } }
        assertEquals(session.token, loginManager.getToken())
        assertFalse(AppPref.needRegister)
    }
}
