/*
 * A single, lazily created background HandlerThread that starts itself on construction, so its
 * looper exists before the lazy handler is first read.
 */
package com.lanlatix.frame.apmnew.loop

import android.os.Handler
import android.os.HandlerThread
import android.os.Process

class LoopThread : HandlerThread("ApmLoopThread", Process.THREAD_PRIORITY_BACKGROUND) {

    init {
        this.start()
    }

    val handler by lazy {
        Handler(this.looper)
    }

    companion object {

        val instance by lazy { LoopThread() }

    }

}
