/*
 * Opens the room task page through the router when tapped. It does nothing if the component has no
 * activity.
 */
package com.lanlatix.weparty.room.roomtask

import android.view.View
import com.lanlatix.frame.router.Router

class RoomTaskClickListener(private val comp: RoomTaskComp) : View.OnClickListener {

    override fun onClick(view: View) {
        comp.activity?.let { activity ->
            Router.createRequest(activity, "/roomTask").route()
        }
    }
}
