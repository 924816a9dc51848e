package com.lanlatix.weparty.family

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the family page tests share: the signed-in app started from its launcher, opening a
 * family route, and waiting on the server stand-in's answers.
 */
internal object FamilyPages {

    /** Starts the app from its launcher (a stored session opens home). */
    fun start(app: SignedInApp): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    /** Routes [path] from [from] as the app does, and starts the page it opens. */
    fun <T : Activity> open(from: Activity, path: String, page: Class<T>, extras: Intent.() -> Unit = {}): T {
        Router.createRequest(from, path).apply { intent.extras() }.route()
        val started: Intent = shadowOf(from).nextStartedActivity
        assertEquals(page.name, started.component?.className)
        return Robolectric.buildActivity(page, started).setup().get()
    }

    /** Runs the main looper (its clock going on with the real one) until [test] holds. */
    fun waitFor(what: String, seen: () -> Any? = { null }, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what (seen: ${seen()})")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The shown texts under [view], in layout order. */
    fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
