/*
 * Schedules the view's resetTask to run on the UI thread 30 seconds (30L * 1000L ms) later.
 */
package com.lanlatix.weparty.room.share

import com.lanlatix.frame.util.postToUiThreadDelayed

internal class ShareImageDelayTask(private val view: RoomShareImageView) : Runnable {
    override fun run() {
        postToUiThreadDelayed(view.resetTask, 30L * 1000L)
    }
}
