/*
 * Runnable that scrolls the group chat list to its last adapter item, doing nothing once the
 * activity is destroyed.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.switches.ActivityUtils

class GroupScrollToBottomTask(
    private val activity: GroupSessionDetailActivity
) : Runnable {

    override fun run() {
        if (!ActivityUtils.isActivityDestroyed(activity)) {
            activity.binding.recyclerView.scrollToPosition(activity.listAdapter.items.size - 1)
        }
    }
}
