/*
 * Opens the "/roomTaskHelp" route on click, using the held RoomTaskActivity as the launching
 * context.
 */
package com.lanlatix.weparty.roomtask.home

import android.view.View
import com.lanlatix.frame.router.Router

class RoomTaskHelpClickListener constructor(
    private val activity: RoomTaskActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Router.createRequest(activity, "/roomTaskHelp").route()
    }
}
