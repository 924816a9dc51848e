package com.lanlatix.weparty.host

import android.os.Looper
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
