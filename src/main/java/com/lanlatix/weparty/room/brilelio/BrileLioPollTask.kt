/*
 * Runs one poll step for BrileLioComp. It plays the hand animation, then posts comp.refreshTask
 * again after 60 s while comp.joined is false, and removes it once joined is true.
 */
package com.lanlatix.weparty.room.brilelio

import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread

internal class BrileLioPollTask(private val comp: BrileLioComp) : Runnable {
    override fun run() {
        comp.playHandAnimation()
        if (!comp.joined) {
            postToUiThreadDelayed(comp.refreshTask, 60000L)
        } else {
            removeFromUiThread(comp.refreshTask)
        }
    }
}
