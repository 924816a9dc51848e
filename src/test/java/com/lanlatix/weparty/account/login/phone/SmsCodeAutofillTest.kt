package com.lanlatix.weparty.account.login.phone

import android.app.Application
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.LoginScreens
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.login.password.SetPasswordActivity
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The code SMS read off the phone: the SMS retriever's broadcast reaches the app's receiver, which
 * takes the six digits out of the message and fills them into the open code page, and the code
 * signs the new number in as if typed.
 */
@RunWith(RobolectricTestRunner::class)
class SmsCodeAutofillTest {

    @Test
    fun codeSmsFillsTheCodePageAndSignsIn() {
        val server = LoginHost.attach()
        val input = PhoneScreens.submitCanadianNumber("5062345671")
        val verify = LoginScreens.open(input, VerifyCodeActivity::class.java)
        val phone = "15062345671"
        LoginScreens.awaitTrue("SMS code") { server.state.lastCode(phone) != null }
        val code = server.state.lastCode(phone)!!

        // What Play services broadcast once the app's SMS arrived.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .setPackage(input.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your verification code is $code. FA+9qCX9VSu")
        ApplicationProvider.getApplicationContext<Application>().sendBroadcast(sms)

        LoginScreens.awaitStarted(verify, SetPasswordActivity::class.java)
        assertEquals(code, verify.findViewById<EditText>(R.id.verify_code_edit).text.toString())
        assertEquals(server.state.accountByPhone(phone)!!.uid, loginManager.getUid())
    }
}
