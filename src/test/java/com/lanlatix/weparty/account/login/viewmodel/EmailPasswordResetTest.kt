package com.lanlatix.weparty.account.login.viewmodel

import app.common.base.Result2
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.data.EmailReason
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.host.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * "Forgot password" on the mail login screen, as EmailPasswordFragment runs it: a reset code to the
 * mail, the code verified for a temp token, the new password set with that token, then a login with it.
 */
@RunWith(RobolectricTestRunner::class)
class EmailPasswordResetTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = LoginHost.attach()
    }

    @Test
    fun resetMailPasswordThenLogInWithTheNewOne() {
        val mail = "forgetful@example.org"
        val account = server.state.createAccount()
        synchronized(server.state) {
            account.mail = mail
            account.mailPassword = "old-secret-1"
        }
        val viewModel = EmailViewModel()

        val sent = viewModel.getEmailCode(EmailReason.RESET_PWD.reason, mail).await()
        assertTrue("code request: $sent", sent is Result2.Success)
        val code = server.state.lastCode(mail)!!
        val verified = viewModel.getVerifyMail(EmailReason.RESET_PWD.reason, mail, code).await()
        assertTrue("verify: $verified", verified is Result2.Success)
        val codeInfo = (verified as Result2.Success).data.data!!

        val reset = viewModel.resetEmailPwd(codeInfo, "new-secret-2").await()

        assertTrue("reset: $reset", reset is Result2.Success)
        assertEquals("new-secret-2", synchronized(server.state) { account.mailPassword })
        // The old password no longer opens the account; the new one does.
        val oldLogin = EmailViewModel()
        oldLogin.emailLogin(mail, "old-secret-1")
        val refused = oldLogin.loginResult.await()
        assertTrue("old password: $refused", refused is Result2.Failed)
        assertFalse(loginManager.isLoggedIn())
        val newLogin = EmailViewModel()
        newLogin.emailLogin(mail, "new-secret-2")
        val login = newLogin.loginResult.await()
        assertTrue("login: $login", login is Result2.Success)
        assertEquals(account.uid, loginManager.getUid())
    }
}
