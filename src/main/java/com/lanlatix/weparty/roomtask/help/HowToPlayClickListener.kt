/*
 * Click handler that scrolls the activity's pager to its how-to-play page.
 */
package com.lanlatix.weparty.roomtask.help

import android.view.View

class HowToPlayClickListener(private val activity: RoomTaskHelpActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read at click time, so it follows the observer's latest value; true
        // animates the scroll.
        activity.binding.pager.setCurrentItem(activity.howToPlayPosition, true)
    }
}
