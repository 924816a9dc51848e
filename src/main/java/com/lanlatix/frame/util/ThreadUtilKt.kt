/*
 * Helpers that run Runnables on the main thread through one Handler, which is created lazily on
 * first use.
 */
@file:JvmName("ThreadUtilKt")

package com.lanlatix.frame.util

import android.os.Handler
import android.os.Looper

val uiThreadHandler = lazy {
    Handler(Looper.getMainLooper())
}

fun removeFromUiThread(r: Runnable) {
    uiThreadHandler.value.removeCallbacks(r)
}

fun postToUiThreadDelayed(r: Runnable, delayMs: Long) {
    uiThreadHandler.value.postDelayed(r, delayMs)
}

fun runOnUiThread(r: Runnable) {
    if (isMainThread()) {
        // Already on the main thread, so it runs synchronously instead of being queued.
        r.run()
    } else {
        uiThreadHandler.value.post(r)
    }
}

fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()
