/*
 * Refreshes the view model's data, then posts the component's poll task to run again after 5000
 * ms.
 */
package com.lanlatix.weparty.room.brilelio

import com.lanlatix.frame.util.postToUiThreadDelayed

class BrileLioDelayedRunnable(private val comp: BrileLioComp) : Runnable {
    override fun run() {
        comp.brileLioViewModel?.refreshData()
        // Poll again after 5 seconds
        postToUiThreadDelayed(comp.pollTask, 5000)
    }
}
