@file:JvmName("ThreadUtilKt")

package com.lanlatix.frame.network.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * One shared thread, started on first use and never quit.
 */
val networkHandler: Handler by lazy {
    val thread = HandlerThread("network")
    thread.start()
    Handler(thread.looper)
}

// Runs immediately when already on the network thread and no delay is requested
fun runOnNetworkThread(runnable: Runnable, delayMillis: Long) {
    // Any nonzero delay always posts, even from the network thread, so ordering against queued
    // tasks is kept.
    if (delayMillis == 0L && Looper.myLooper() == networkHandler.looper) {
        runnable.run()
    } else {
        networkHandler.postDelayed(runnable, delayMillis)
    }
}
