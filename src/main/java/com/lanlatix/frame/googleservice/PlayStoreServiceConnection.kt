/*
 * Turns the asynchronous ServiceConnection callback into a blocking call: onServiceConnected puts
 * the IBinder into a one-slot queue, and awaitBinder takes it on the waiting thread.
 */
package com.lanlatix.frame.googleservice

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import applog.Logger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

private const val TAG = "tag_google_service"

class PlayStoreServiceConnection : ServiceConnection {

    private val queue: LinkedBlockingQueue<IBinder> = LinkedBlockingQueue(1)
    private var bound = false

    override fun onServiceDisconnected(name: ComponentName) {}

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            queue.put(service)
        } catch (e: InterruptedException) {
            Logger.e(TAG,"GPSConnection, onServiceConnected, e:$e", null)
        }
    }

    fun awaitBinder(): IBinder {
        // A second call fails this check, so each connection object hands out one binder.
        check(!bound)
        bound = true
        // Blocks for up to 11 seconds. On timeout poll returns null, and the cast throws rather
        // than returning null.
        return queue.poll(11000L, TimeUnit.MILLISECONDS) as IBinder
    }
}
