package com.lanlatix.weparty.account.session

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.host.HostedApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.Account

/**
 * A device where an earlier run left a signed-in session in the app's prefs (uid, token and
 * refresh token, as the app's login stores them), one the server stand-in opened; [onStored] lets
 * a test change the session at the server before the app starts.
 */
open class StoredSessionApp : HostedApp() {
    lateinit var account: Account
    lateinit var token: String

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        account = server.state.createAccount()
        val login = server.state.login(account, "device-1", isNew = false)
        token = login.get("token").asString
        base.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit()
            .putLong("key_uid", account.uid)
            .putString("key_token", token)
            .putString("key_refresh_token", login.get("refreshToken").asString)
            .putBoolean("key_is_login", true)
            .putBoolean("key_need_register", false)
            .commit()
        onStored()
    }

    open fun onStored() {}
}

object SessionHost {
    /** The app started from its launcher, as StoredSessionStartTest starts it. */
    fun launch(app: Application): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    /**
     * Runs the main looper until an activity of that class is started (from the application or
     * the given activity) and returns its intent; the calls go over real sockets.
     */
    fun awaitStarted(app: Application, activity: android.app.Activity, className: String, millis: Long = 25_000): Intent {
        val deadline = System.currentTimeMillis() + millis
        val seen = ArrayList<String?>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next != null) {
                seen += next.component?.className
                if (next.component?.className == className) return next
                continue
            }
            Thread.sleep(10)
        }
        throw AssertionError("$className not started within $millis ms (started: $seen)")
    }

    /** Runs the main looper until the condition holds. */
    fun awaitTrue(what: String, millis: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("$what: not within $millis ms")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
