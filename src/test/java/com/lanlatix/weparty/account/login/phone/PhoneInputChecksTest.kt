package com.lanlatix.weparty.account.login.phone

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.LoginScreens
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.weparty.account.login.password.SetPasswordActivity
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import resource.ResourceUtils

/**
 * What the phone pages refuse: the number page keeps its button off for an empty or malformed
 * number, and the code page shows the server's refusal of a wrong code and goes nowhere.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneInputChecksTest {

    @Test
    fun emptyOrMalformedNumberCannotBeSentAndAWrongCodeIsRefused() {
        val server = LoginHost.attach()
        val login = LoginScreens.startLoggedOut()
        val input = LoginScreens.route(login, "/account/phone/input", PhoneInputActivity::class.java)
        PhoneScreens.pickCountry(input, "canada", "Canada")
        val edit = input.findViewById<EditText>(R.id.phone_edit)
        val submit = input.findViewById<View>(R.id.login_button)

        // Empty, too short, and a number with no valid area code.
        for (number in listOf("", "20155", "0005550125")) {
            edit.setText(number)
            assertFalse("button for '$number'", submit.isEnabled)
        }
        edit.setText("5062345670")
        assertTrue(submit.isEnabled)
        submit.performClick()
        PhoneScreens.confirm(input, "PhoneConfirmDialog")

        val verify = LoginScreens.open(input, VerifyCodeActivity::class.java)
        val phone = "15062345670"
        LoginScreens.awaitTrue("SMS code") { server.state.lastCode(phone) != null }
        val code = server.state.lastCode(phone)!!
        // Another six digits than the ones sent.
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        verify.findViewById<EditText>(R.id.verify_code_edit).setText(wrong)

        val refusal = ResourceUtils.getString(R.string.account_invalid_verify_code)
        LoginScreens.awaitTrue("refusal toast") { ShadowToast.getTextOfLatestToast()?.toString() == refusal }
        assertNull(shadowOf(verify).nextStartedActivity?.takeIf { it.component?.className == SetPasswordActivity::class.java.name })
        assertFalse(loginManager.isLoggedIn())
        assertFalse(AppPref.isLogin)
        assertNull(server.state.accountByPhone(phone))
        // The code sent is still the one that counts.
        assertEquals(code, server.state.lastCode(phone))
    }

    @Test
    fun aTwoWordSearchFindsItsCountryAndAJamaicanLocalNumberCanBeSent() {
        LoginHost.attach()
        val input = LoginScreens.route(LoginScreens.startLoggedOut(), "/account/phone/input", PhoneInputActivity::class.java)
        PhoneScreens.pickCountry(input, "new zealand", "New Zealand")
        assertEquals("NZ", input.countryCode)

        input.binding.contentLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        PhoneScreens.pickCountry(input, "jamaica", "Jamaica")
        // A local number without its 876 area code, as it is dialled in Jamaica.
        input.findViewById<EditText>(R.id.phone_edit).setText("2101234")
        assertTrue(input.findViewById<View>(R.id.login_button).isEnabled)
    }
}
