package com.lanlatix.weparty.account.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * How the login tests walk the screens: the app started from its launcher (logged out, it lands
 * on the login screen), each screen a screen asked for opened with the intent it was given.
 */
object LoginScreens {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until [check] holds (the calls go over a real socket). */
    fun awaitTrue(what: String, timeoutMs: Long = 20_000, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        if (!check()) throw AssertionError("no $what within $timeoutMs ms")
    }

    /** The app from its launcher icon: a logged-out user lands on the login screen. */
    fun startLoggedOut(): LoginActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        return open(main, LoginActivity::class.java)
    }

    /** The screen [from] asked for by its route [path], as the user's tap would. */
    fun <T : Activity> route(from: Activity, path: String, type: Class<T>): T {
        Router.createRequest(from, path).route()
        return open(from, type)
    }

    /** Waits until [from] (or the app) started [type], and opens that screen with its intent. */
    fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = awaitStarted(from, type)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The intent [from] (or the app) started [type] with; the others started meanwhile are listed on failure. */
    fun awaitStarted(from: Activity, type: Class<*>): Intent {
        val seen = mutableListOf<Intent>()
        var found: Intent? = null
        try {
            awaitTrue("start of ${type.simpleName}") {
                while (found == null) {
                    val next = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
                    seen += next
                    if (next.component?.className == type.name) found = next
                }
                found != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; started: ${seen.map { it.component?.className ?: it.toString() }}")
        }
        return found!!
    }
}
