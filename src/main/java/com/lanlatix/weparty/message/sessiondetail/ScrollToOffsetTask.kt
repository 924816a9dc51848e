/*
 * Runnable that places the given list position flush with the top edge of the recycler view,
 * skipped once the activity is destroyed.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.recyclerview.widget.LinearLayoutManager
import app.switches.ActivityUtils

class ScrollToOffsetTask(
    private val activity: SessionDetailActivity,
    private val position: Int
) : Runnable {

    override fun run() {
        if (!ActivityUtils.isActivityDestroyed(activity)) {
            // The safe cast turns the scroll into a no-op when the layout manager isn't a
            // LinearLayoutManager.
            val layoutManager = activity.binding.recyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(position, 0)
        }
    }
}
