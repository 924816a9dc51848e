package com.lanlatix.weparty.profile.me

import android.content.Context
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.ui.tab.meTab
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Me tab (home's fourth) of the signed-in app, started from its launcher, shows the user's own
 * profile as the server stand-in holds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MeFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun meTabShowsTheSignedInUsersNameAndId() {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val account = synchronized(app.server.state) { app.server.state.accounts[uid]!! }
        synchronized(app.server.state) {
            account.profile.addProperty("name", "Mia Lane")
            account.profile.addProperty("level", 12)
        }

        val me = tapHomeTab<MeFragment>(SessionHost.launch(app), meTab)

        waitFor("the user's name") { texts(me.view).contains("Mia Lane") }
        waitFor("the user's id") { texts(me.view).any { it.contains(account.shortId.toString()) } }
        waitFor("the user's level") { texts(me.view).contains("Lv.12") }
    }
}
