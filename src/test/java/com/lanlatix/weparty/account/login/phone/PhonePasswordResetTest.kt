package com.lanlatix.weparty.account.login.phone

import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.LoginScreens
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.login.password.SetPasswordActivity
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.weparty.module.profile.data.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import resource.ResourceUtils

/**
 * A forgotten phone password: the wrong one is refused on the password page; "forgot password"
 * opens the code page, which sends a code only when asked; the code signs the user in, the new
 * password is saved, and the app goes home.
 */
@RunWith(RobolectricTestRunner::class)
class PhonePasswordResetTest {

    @Test
    fun wrongPasswordIsRefusedThenAResetByCodeSetsANewOneAndGoesHome() {
        val server = LoginHost.attach()
        val phone = "15062345672"
        val account = server.state.createAccount()
        synchronized(server.state) {
            account.phone = phone
            account.phonePassword = "forgotten-1"
            account.profile.addProperty("gender", Gender.FEMALE.gender)
        }
        val input = PhoneScreens.submitCanadianNumber("5062345672")
        val passwordPage = LoginScreens.open(input, PhoneLoginActivity::class.java)

        passwordPage.findViewById<EditText>(R.id.password_edit).setText("guessed-1")
        passwordPage.findViewById<View>(R.id.login_button).performClick()
        val refusal = ResourceUtils.getString(R.string.account_password_error)
        LoginScreens.awaitTrue("refusal toast") { ShadowToast.getTextOfLatestToast()?.toString() == refusal }
        assertFalse(loginManager.isLoggedIn())
        assertEquals(1, synchronized(server.state) { account.wrongPasswords })

        passwordPage.findViewById<View>(R.id.forget_password).performClick()
        val verify = LoginScreens.open(passwordPage, VerifyCodeActivity::class.java)
        // No code goes out until the user asks for one.
        assertEquals(null, server.state.lastCode(phone))
        verify.findViewById<View>(R.id.tv_send).performClick()
        LoginScreens.awaitTrue("SMS code") { server.state.lastCode(phone) != null }
        verify.findViewById<EditText>(R.id.verify_code_edit).setText(server.state.lastCode(phone))

        val setPassword = LoginScreens.open(verify, SetPasswordActivity::class.java)
        setPassword.findViewById<EditText>(R.id.password_edit).setText("remembered-2")
        setPassword.findViewById<View>(R.id.next_button).performClick()

        LoginScreens.awaitStarted(setPassword, MainActivity::class.java)
        assertEquals("remembered-2", synchronized(server.state) { account.phonePassword })
        assertTrue(loginManager.isLoggedIn())
        assertEquals(account.uid, loginManager.getUid())
    }
}
