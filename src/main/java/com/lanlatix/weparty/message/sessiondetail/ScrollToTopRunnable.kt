/*
 * Runnable that scrolls the group session screen's root view to the top when it runs.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.ui.scroll.LuckyProClickListener
import app.ui.visibility.ViewAddRequest

/**
 * 滚动到顶部
 */
class ScrollToTopRunnable(private val activity: GroupSessionDetailActivity) : Runnable {

    override fun run() {
        // Does nothing once the activity is no longer valid.
        if (ViewAddRequest.isActivityValid(activity)) {
            LuckyProClickListener.scrollToTop(activity.binding.root, 0)
        }
    }
}
