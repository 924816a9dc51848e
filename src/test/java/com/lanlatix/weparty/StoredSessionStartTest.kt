package com.lanlatix.weparty

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.host.HostedApp
import com.lanlatix.weparty.ui.home.HomeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's session is process-wide, so this start runs in its own test class (its own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class StoredSessionStartTest {

    @Test
    fun storedSessionOpensHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertFalse(main.isFinishing)
        assertTrue(main.supportFragmentManager.findFragmentByTag("HomeFragment") is HomeFragment)
    }
}

/** A device where an earlier run left a signed-in session (one the server stand-in holds) in the app's prefs. */
class SignedInApp : HostedApp() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val account = server.state.createAccount()
        val login = server.state.login(account, "device-1", isNew = false)
        base.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit()
            .putLong("key_uid", account.uid)
            .putString("key_token", login.get("token").asString)
            .putBoolean("key_is_login", true)
            .putBoolean("key_need_register", false)
            .commit()
    }
}
