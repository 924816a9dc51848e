package com.lanlatix.weparty.host

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import java.time.Duration
import java.util.Collections
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [test] holds, for at most 20 s; [seen] tells what was there instead
 * when it fails.
 */
fun waitFor(what: String, seen: () -> Any? = { null }, test: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!test()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what (seen: ${seen()})")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Runs the main looper until the live data holds a value, for at most 20 s. */
fun <T> LiveData<T>.await(): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (value == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return value ?: throw AssertionError("no value within 20 s")
}

/** The texts [view] and the views inside it show, in layout order. */
fun texts(view: View?): List<String> = when (view) {
    null -> emptyList()
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Runs the main looper until [value] gives non-null, for at most 20 s; with [clockStep], its clock
 * goes on by that much each round, as the real one does (for the app's delayed work).
 */
fun <T : Any> awaitValue(what: String, clockStep: Duration? = null, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        if (clockStep != null) shadowOf(Looper.getMainLooper()).idleFor(clockStep) else shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no $what within 20 s")
}

/**
 * The next start of activity [page] the app has made (the starts before it are passed over): without
 * [clockStep], the main looper is idled between looks ([waitFor]); with it, its clock goes on by that
 * much before each look ([awaitValue]), for pages that poll or time out by it.
 */
fun startOf(app: Application, page: Class<*>, clockStep: Duration? = null): Intent {
    fun next() = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == page.name }
    if (clockStep != null) return awaitValue("the start of ${page.simpleName}", clockStep) { next() }
    var started: Intent? = null
    waitFor("the start of ${page.simpleName}") { next()?.also { started = it } != null }
    return started!!
}

/**
 * Runs [block] with the uncaught exceptions of every thread collected, and fails with them if any
 * was thrown (a throw on a pipeline or executor thread doesn't fail the test by itself).
 */
fun nothingThrowsWhile(block: () -> Unit) {
    val failures = Collections.synchronizedList(ArrayList<Throwable>())
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
    try {
        block()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(previous)
    }
    failures.forEach { it.printStackTrace() }
    assertEquals(emptyList<String>(), failures.map { it.toString() })
}
