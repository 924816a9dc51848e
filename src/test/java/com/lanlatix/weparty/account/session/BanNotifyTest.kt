package com.lanlatix.weparty.account.session

import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.module.account.data.UserKickReason
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The server bans a signed-in account: BG_BLOCK_ACCOUNT_NOTIFY reaches the ban manager over the
 * websocket, the app ends the session and opens the login screen, which shows the ban text with
 * the appeal button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class BanNotifyTest {

    @Test
    fun banNoticeEndsTheSessionAndShowsTheBanOnLogin() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val main = SessionHost.launch(app)
        val server = app.server
        awaitAppSocket(app, app.account.uid)
        val text = "Banned for harassment until further notice"

        server.state.ban(app.account.uid, "5", 3600L, text)

        // onUserBanned logs out (a plain /login start) and then kicks out, which may log out once more
        // before it routes: the last start carries the ban.
        var intent = SessionHost.awaitStarted(app, main, LoginActivity::class.java.name)
        while (!intent.hasExtra("key_kick_out_reason")) intent = SessionHost.awaitStarted(app, main, LoginActivity::class.java.name)
        assertEquals(UserKickReason.REASON_LOCAL_KICK_BLOCK.value, intent.getLongExtra("key_kick_out_reason", 0L))
        assertEquals(text, intent.getStringExtra("key_kick_out_content"))
        assertFalse(loginManager.isLoggedIn())
        assertFalse(AppPref.isLogin)

        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        SessionHost.awaitTrue("ban dialog") { login.supportFragmentManager.fragments.any { it is CommonDialog } }
        val dialog = login.supportFragmentManager.fragments.single { it is CommonDialog } as DialogFragment
        assertEquals(text, dialog.requireArguments().getCharSequence("message").toString())
    }
}
