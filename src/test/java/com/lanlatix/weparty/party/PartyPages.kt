package com.lanlatix.weparty.party

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the party tests share. The app's session and network clients are process-wide, so each
 * party test class (its own JVM) runs one start of the signed-in app.
 */
internal object PartyPages {
    fun now() = System.currentTimeMillis() / 1000

    /** The app's PartyActivityConfigInfo as the server keeps it. */
    fun config(topic: String, description: String, start: Long, hours: Long) = JsonObject().apply {
        addProperty("activityType", 1)
        addProperty("activityStartupTime", start)
        addProperty("activityDuration", hours)
        addProperty("activityCover", "")
        addProperty("description", description)
        addProperty("topic", topic)
        addProperty("banner", "")
        addProperty("notifyFans", false)
    }

    /** Runs the main looper until [test] holds (the calls go over a real socket). */
    fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun views(view: View?): List<View> = when (view) {
        null -> emptyList()
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** Opens the dialog shown under [tag] by [opener]'s click. */
    fun FragmentActivity.dialog(tag: String, opener: View): View {
        opener.performClick()
        waitFor("dialog $tag") { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The activity [from] started last (or, from outside an activity, the application). */
    fun nextActivity(from: Activity): Intent =
        shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
