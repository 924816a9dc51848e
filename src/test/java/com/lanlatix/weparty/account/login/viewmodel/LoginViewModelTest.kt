package com.lanlatix.weparty.account.login.viewmodel

import app.common.base.Result2
import com.lanlatix.weparty.account.constant.AccountInvalidVerifyCodeError
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.data.EmailReason
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.host.await
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * Phone code and mail code login as the login screens run them: their view models call the app's
 * LoginManager, which asks the server stand-in; the app then holds the session the server opened.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /** The server the app is pointed at (one for the run, so each test uses its own numbers and addresses). */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = LoginHost.attach()
    }

    /** The one session the server holds for the account, and the app's copy of it. */
    private fun assertAppHoldsSessionOf(uid: Long, result: LoginResult) {
        val session = synchronized(server.state) { server.state.sessions.values.single { it.uid == uid && !it.revoked } }
        assertEquals(session.token, result.token)
        assertTrue(loginManager.isLoggedIn())
        assertEquals(uid, loginManager.getUid())
        assertEquals(session.token, loginManager.getToken())
        // What a restart restores the session from.
        assertTrue(AppPref.isLogin)
        assertEquals(uid, AppPref.uid)
        assertEquals(session.token, AppPref.token)
        assertEquals(session.refreshToken, AppPref.refreshToken)
    }

    @Test
    fun phoneCodeLoginHoldsTheSessionTheServerOpened() {
        val phone = "+12025550123"
        val viewModel = LoginViewModel()
        val sent = viewModel.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER).await()
        assertTrue("code request: $sent", sent is Result2.Success)
        // What the user reads off the SMS.
        val code = server.state.lastCode(phone)
        assertNotNull(code)

        viewModel.phoneVerifyCodeRegister(phone, code!!, "US", AccountLoginStatEvent.Reason.REGISTER, 0L, 0L)
        val result = viewModel.phoneRegisterLiveData.await()

        assertTrue("login: $result", result is Result2.Success)
        val account = server.state.accountByPhone(phone)!!
        val loginResult = (result as Result2.Success).data
        assertEquals(account.uid, loginResult.userInfo.uid)
        assertAppHoldsSessionOf(account.uid, loginResult)
    }

    @Test
    fun wrongPhoneCodeIsRefusedAndNoSessionIsHeld() {
        val phone = "+12025550124"
        val viewModel = LoginViewModel()
        viewModel.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER).await()
        val code = server.state.lastCode(phone)!!
        // Another six digits than the ones sent.
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")

        viewModel.phoneVerifyCodeRegister(phone, wrong, "US", AccountLoginStatEvent.Reason.REGISTER, 0L, 0L)
        val result = viewModel.phoneRegisterLiveData.await()

        assertTrue("login: $result", result is Result2.Failed && result.error is AccountInvalidVerifyCodeError)
        assertEquals(null, server.state.accountByPhone(phone))
        // No session was stored.
        assertFalse(AppPref.isLogin)
        assertEquals("", AppPref.token)
    }

    @Test
    fun mailCodeLoginHoldsTheSessionTheServerOpened() {
        val mail = "someone@example.org"
        val viewModel = EmailViewModel()
        val sent = viewModel.getEmailCode(EmailReason.GOOGLE_LOGIN.reason, mail).await()
        assertTrue("code request: $sent", sent is Result2.Success)
        val code = server.state.lastCode(mail)!!

        viewModel.emailCodeLogin(mail, code)
        val result = viewModel.loginResult.await()

        assertTrue("login: $result", result is Result2.Success)
        val account = server.state.accountByMail(mail)!!
        assertAppHoldsSessionOf(account.uid, (result as Result2.Success).data)
    }

    @Test
    fun googleSignInTokenLogsIn() {
        val viewModel = LoginViewModel()
        // What Google sign-in hands the login code once the user picked an account (its SDK can't
        // run here): the ID token for that account.
        viewModel.authLogin(ThirdType.GOOGLE, StubServer.googleIdToken("google-subject-1", "picked@example.org"))
        val (type, result, _) = viewModel.authResultLiveData.await()

        assertEquals(ThirdType.GOOGLE, type)
        assertTrue("login: $result", result is Result2.Success)
        val account = server.state.accountByThirdId("google:google-subject-1")!!
        assertAppHoldsSessionOf(account.uid, (result as Result2.Success).data)
    }
}
