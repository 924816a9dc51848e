package com.lanlatix.weparty.account.session

import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.module.account.data.UserKickReason
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The same account signs in on another device: the server ends this device's session and sends
 * USER_LOGIN_KICK_NOTIFY over its websocket; the app signs out and opens the login screen, which
 * tells the user why.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class KickOutTest {

    @Test
    fun loginOnAnotherDeviceKicksThisOneBackToLogin() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val main = SessionHost.launch(app)
        val server = app.server
        awaitAppSocket(app, app.account.uid)

        server.state.login(app.account, "device-2", isNew = false)

        // Robolectric never brings the login screen to the top, so the app's token-expiry logout, before or
        // after the kick, can route to it too; the kick's own start is the one that carries its reason.
        val intent = generateSequence { SessionHost.awaitStarted(app, main, LoginActivity::class.java.name) }
            .first { it.getLongExtra("key_kick_out_reason", 0L) == UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value }
        assertFalse(loginManager.isLoggedIn())
        assertFalse(AppPref.isLogin)
        assertEquals("", AppPref.token)

        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        SessionHost.awaitTrue("kick dialog") { login.supportFragmentManager.fragments.any { it is CommonDialog } }
        val dialog = login.supportFragmentManager.fragments.single { it is CommonDialog } as DialogFragment
        assertEquals(login.getString(R.string.account_kick_off, "", ""), dialog.requireArguments().getCharSequence("message").toString())
        assertTrue(dialog.dialog?.isShowing == true)
    }
}
