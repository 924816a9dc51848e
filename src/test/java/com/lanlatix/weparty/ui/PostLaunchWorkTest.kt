package com.lanlatix.weparty.ui

import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.host.HostedApp
import com.lanlatix.weparty.host.nothingThrowsWhile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * A signed-in start runs MainStartUpFragment's post-launch work through: the real Crashlytics takes
 * the user id and keys (kept in its open session), the important group goes on to the reports after
 * them (the phone model reaches the server), and nothing on the way throws.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PostLaunchApp::class)
class PostLaunchWorkTest {

    @Test
    fun signedInStartRunsItsPostLaunchWork() {
        val app = ApplicationProvider.getApplicationContext<PostLaunchApp>()
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        fun phoneModelReports() = synchronized(app.server.state) {
            app.server.state.reports.filter { it.path == "user/reportPhoneModel" && it.uid == uid }
        }
        // What Crashlytics keeps for the open session: the user id and the custom keys it was given.
        fun crashlyticsSessionFiles() = File(app.filesDir, ".crashlytics.v3").walkTopDown()
            .filter { it.isFile && (it.name == "user-data" || it.name == "keys") }
            .associate { it.name to it.readText() }
        nothingThrowsWhile {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            val deadline = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < deadline &&
                (phoneModelReports().isEmpty() || crashlyticsSessionFiles().size < 2)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(100)
            }
            repeat(5) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(100)
            }
        }
        val report = phoneModelReports().single()
        assertEquals(Build.MODEL, report.body.get("phoneModel").asString)
        assertEquals(5, report.body.get("scene").asInt)
        // The real Crashlytics took the signed-in user and its keys.
        val session = crashlyticsSessionFiles()
        assertTrue(session["user-data"].orEmpty(), session["user-data"].orEmpty().contains(uid.toString()))
        val keys = session["keys"].orEmpty()
        assertTrue(keys, keys.contains("\"uid\":\"$uid\"") && keys.contains("\"IS_RELEASE\":\"true\""))
    }
}

/**
 * A device where an earlier run left a signed-in session (one the server stand-in holds), as
 * SignedInApp.
 */
class PostLaunchApp : HostedApp() {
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
