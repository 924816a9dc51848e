/*
 * Runnable that scrolls the detail screen's scroll view to offset 0, only while the activity is
 * still alive.
 */
package com.lanlatix.weparty.message.sessiondetail

import extensions.isActivityAlive
import viewutils.ScrollUtils

class ScrollToBottomTask(
    private val activity: SessionDetailActivity
) : Runnable {

    override fun run() {
        if (activity.isActivityAlive) {
            ScrollUtils.scrollTo(activity.binding.scrollView, 0)
        }
    }
}
