package com.lanlatix.weparty.account.session

import app.common.base.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.constant.AccountBannedError
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.host.await
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.ResourceUtils

/**
 * A banned account signs in with a right phone code: the server refuses with USER_BANNED, the
 * reason and the time left, and the login answers with the ban text built from them; no session
 * is held.
 */
@RunWith(RobolectricTestRunner::class)
class BannedLoginTest {
    @Test
    fun bannedAccountIsRefusedWithTheBanReasonAndTime() {
        val server = LoginHost.attach()
        val phone = "+12025550177"
        val account = server.state.createAccount()
        synchronized(server.state) { account.phone = phone }
        // Harassment (ReportReason 5), 90 minutes left.
        server.state.ban(account.uid, "5", 5400L, "banned")

        val viewModel = LoginViewModel()
        viewModel.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER).await()
        val code = server.state.lastCode(phone)!!
        viewModel.phoneVerifyCodeRegister(phone, code, "US", AccountLoginStatEvent.Reason.LOGIN, 0L, 0L)
        val result = viewModel.phoneRegisterLiveData.await()

        assertTrue("login: $result", result is Result2.Failed && result.error is AccountBannedError)
        val expected = ResourceUtils.getString(com.lanlatix.weparty.account.R.string.account_login_banned,
            ResourceUtils.getString(R.string.common_harassment), ResourceUtils.getString(R.string.common_hours, 2))
        assertEquals(expected, (result as Result2.Failed).error.msg)
        assertFalse(loginManager.isLoggedIn())
        assertFalse(AppPref.isLogin)
    }
}
