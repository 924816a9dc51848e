package com.lanlatix.weparty.account.login.email

import android.app.Application
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.LoginScreens
import com.lanlatix.weparty.account.login.component.AccountInputLayout
import com.lanlatix.weparty.account.login.component.PasswordInputLayout
import com.lanlatix.weparty.account.login.data.BindState
import com.lanlatix.weparty.account.login.email.fragment.EmailFirstStepFragment
import com.lanlatix.weparty.account.login.email.fragment.EmailPasswordFragment
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.host.HostedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A signed-in user binds a mail to the account: the mail page shows none bound; binding asks for a
 * code sent to the mail, then a password; the server then holds the mail and password for the
 * account, and the mail page shows it bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class EmailBindTest {

    @Test
    fun signedInUserBindsAMailWithCodeAndPassword() {
        val app = ApplicationProvider.getApplicationContext<Application>() as HostedApp
        val server = app.server
        assertTrue(loginManager.isLoggedIn())
        val account = synchronized(server.state) { server.state.accounts[loginManager.getUid()]!! }
        // The settings' mail entry opens /account/email/unbind.
        val mailPage = Robolectric.buildActivity(EmailBindActivity::class.java).setup().get()
        assertEquals(BindState.EMAIL_UNBIND.state, mailPage.bindState)
        // Nothing bound: no mail to show and nothing to unbind.
        assertEquals(View.GONE, mailPage.findViewById<View>(R.id.btn_unbind).visibility)

        mailPage.findViewById<View>(R.id.cl_email_state).performClick()
        val bind = LoginScreens.open(mailPage, EmailActivity::class.java)
        val first = bind.supportFragmentManager.findFragmentById(R.id.fc_container) as EmailFirstStepFragment
        val mail = "binder@example.org"
        val mailInput = first.requireView().findViewById<AccountInputLayout>(R.id.ail_layout)
        val codeInput = first.requireView().findViewById<AccountInputLayout>(R.id.ail_code)
        mailInput.binding.inputEdit.setText(mail)
        // The code button drops taps within a second of boot uptime (its throttle starts from 0);
        // a device has been up longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        codeInput.binding.label.performClick()
        LoginScreens.awaitTrue("mail code") { server.state.lastCode(mail) != null }
        codeInput.binding.inputEdit.setText(server.state.lastCode(mail))
        first.requireView().findViewById<View>(R.id.next_button).performClick()

        var second: EmailPasswordFragment? = null
        LoginScreens.awaitTrue("password step") {
            second = bind.supportFragmentManager.findFragmentById(R.id.fc_container) as? EmailPasswordFragment
            second?.view != null
        }
        second!!.requireView().findViewById<PasswordInputLayout>(R.id.pwd1).binding.passwordEdit.setText("bind2pass")
        second!!.requireView().findViewById<PasswordInputLayout>(R.id.pwd2).binding.passwordEdit.setText("bind2pass")
        second!!.requireView().findViewById<View>(R.id.confirm_button).performClick()

        LoginScreens.awaitTrue("bind page closed") { bind.isFinishing }
        synchronized(server.state) {
            assertEquals(mail, account.mail)
            assertEquals("bind2pass", account.mailPassword)
        }
        // Back on the mail page, which reads the new state.
        Robolectric.buildActivity(EmailBindActivity::class.java, mailPage.intent).setup().get().let {
            assertEquals(BindState.EMAIL_BIND.state, it.bindState)
            // The bound mail shows, with the unbind button.
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.tv_email).visibility)
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.btn_unbind).visibility)
        }
        assertTrue(loginManager.isLoggedIn())
    }
}
