/*
 * Runnable that scrolls the chat list to its last item, doing nothing once the activity is
 * finishing or destroyed.
 */
package com.lanlatix.weparty.message.sessiondetail

import activityutil.isFinishingOrDestroyed

class SessionDetailScrollRunnable(val activity: SessionDetailActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishingOrDestroyed) {
            activity.binding.recyclerView.scrollToPosition(activity.listAdapter.items.size - 1)
        }
    }
}
