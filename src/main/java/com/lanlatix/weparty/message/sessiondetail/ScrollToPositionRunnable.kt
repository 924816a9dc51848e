/*
 * Runnable that scrolls the group session list so the given position sits at the top of the
 * RecyclerView.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.recyclerview.widget.LinearLayoutManager
import app.common.activity.ActivityUtils

/**
 * 滚动到指定位置
 */
class ScrollToPositionRunnable(
        private val activity: GroupSessionDetailActivity,
        private val position: Int
) : Runnable {

    override fun run() {
        // Does nothing when the activity is not valid or the layout manager is not a
        // LinearLayoutManager; offset 0 aligns the item with the top edge.
        if (ActivityUtils.isActivityValid(activity)) {
            (activity.binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }
}
