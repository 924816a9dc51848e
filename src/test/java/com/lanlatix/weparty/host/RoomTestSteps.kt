package com.lanlatix.weparty.host

import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Robolectric

/**
 * What the room tests share: the app started as the launcher starts it, with its socket to the
 * server stand-in open (room calls answer through it), and a room call run off the main thread.
 */
object RoomTestSteps {

    /** Starts the app on [app] as the launcher does and waits until its socket reaches the server. */
    fun startWithSocket(app: HostedApp): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        App.instance.networkService.connect()
        waitFor("the app's socket") { app.server.socket.connections().isNotEmpty() }
        return main
    }

    /** Runs a room call off the main thread until it answers, running the main looper meanwhile. */
    fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the room call's answer") { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }
}
