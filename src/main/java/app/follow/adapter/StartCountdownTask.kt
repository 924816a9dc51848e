/*
 * Runnable that starts the float view's hide timer and does nothing when that timer is null.
 */
package app.follow.adapter

import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView

class StartCountdownTask(private val floatView: SpecialFollowOnlineFloatView) : Runnable {
    override fun run() {
        floatView.hideTimer?.start()
    }
}
