/*
 * Runnable that dismisses the given float view with an empty string argument.
 */
package app.follow.adapter

import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView

class HideFloatViewTask(
    private val floatView: SpecialFollowOnlineFloatView
) : Runnable {
    override fun run() {
        floatView.dismiss("")
    }
}
