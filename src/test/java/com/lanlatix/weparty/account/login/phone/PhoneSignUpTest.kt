package com.lanlatix.weparty.account.login.phone

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.LoginScreens
import com.lanlatix.weparty.account.login.countryselect.CountrySelectFragment
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.login.password.SetPasswordActivity
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.weparty.account.register.RegisterProfileActivity
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-up by phone from the login screen: the number (country from the picker), the code the
 * server sent by SMS, a password; the app then holds the new account's session and goes on to
 * registration (/register).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSignUpTest {

    @Test
    fun newNumberSignsUpByCodeSetsAPasswordAndOpensRegistration() {
        val server = LoginHost.attach()
        val login = LoginScreens.startLoggedOut()
        val input = LoginScreens.route(login, "/account/phone/input", PhoneInputActivity::class.java)

        // No SIM country here: the page opens the country picker; the user picks Canada.
        PhoneScreens.pickCountry(input, "canada", "Canada")
        assertEquals("CA", input.countryCode)
        input.findViewById<EditText>(R.id.phone_edit).setText("5062345678")
        val submit = input.findViewById<View>(R.id.login_button)
        assertTrue(submit.isEnabled)
        submit.performClick()
        PhoneScreens.confirm(input, "PhoneConfirmDialog")

        // An unknown number goes on to the code page, which asks the server for an SMS code.
        val verify = LoginScreens.open(input, VerifyCodeActivity::class.java)
        val phone = "15062345678"
        LoginScreens.awaitTrue("SMS code") { server.state.lastCode(phone) != null }
        verify.findViewById<EditText>(R.id.verify_code_edit).setText(server.state.lastCode(phone))

        val setPassword = LoginScreens.open(verify, SetPasswordActivity::class.java)
        // The code signed the new account in.
        val account = server.state.accountByPhone(phone)!!
        assertEquals(account.uid, loginManager.getUid())
        setPassword.findViewById<EditText>(R.id.password_edit).setText("secret-123")
        val next = setPassword.findViewById<View>(R.id.next_button)
        assertTrue(next.isEnabled)
        next.performClick()

        LoginScreens.awaitStarted(setPassword, RegisterProfileActivity::class.java)
        assertEquals("secret-123", synchronized(server.state) { account.phonePassword })
        assertTrue(loginManager.isLoggedIn())
        val session = synchronized(server.state) { server.state.sessions.values.single { it.uid == account.uid && !it.revoked } }
        assertEquals(session.token, loginManager.getToken())
        assertTrue(AppPref.needRegister)
    }
}

/** Steps of the phone pages that several tests take. */
object PhoneScreens {
    /** From the logged-out start, the phone page with Canada picked: types [number] (without +1), submits and confirms it. */
    fun submitCanadianNumber(number: String): PhoneInputActivity {
        val input = LoginScreens.route(LoginScreens.startLoggedOut(), "/account/phone/input", PhoneInputActivity::class.java)
        pickCountry(input, "canada", "Canada")
        input.findViewById<EditText>(R.id.phone_edit).setText(number)
        input.findViewById<View>(R.id.login_button).performClick()
        confirm(input, "PhoneConfirmDialog")
        return input
    }

    /** Picks [name] in the country picker the page shows, after typing [search] into its search box. */
    fun pickCountry(page: PhoneInputActivity, search: String, name: String) {
        val picker = page.supportFragmentManager.fragments.filterIsInstance<CountrySelectFragment>().single()
        val root = picker.requireView()
        root.findViewById<EditText>(R.id.search_edit).setText(search)
        val list = root.findViewById<RecyclerView>(R.id.country_list)
        var row: View? = null
        try { LoginScreens.awaitTrue("country row $name") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1600)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { child ->
                child.findViewById<TextView>(R.id.locale_country)?.text?.toString() == name ||
                    child.findViewById<TextView>(R.id.english_country)?.text?.toString() == name
            }
            row != null
        } } catch (e: AssertionError) {
            throw AssertionError("${e.message}; items ${list.adapter?.itemCount}, rows " +
                (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.english_country))?.text })
        }
        row!!.performClick()
        LoginScreens.awaitTrue("picker closed") { !picker.isAdded }
    }

    /** Taps the confirm button of the dialog shown under [tag]. */
    fun confirm(page: PhoneInputActivity, tag: String) {
        var dialog: CommonDialog? = null
        LoginScreens.awaitTrue("dialog $tag") {
            dialog = page.supportFragmentManager.findFragmentByTag(tag) as? CommonDialog
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
    }
}
