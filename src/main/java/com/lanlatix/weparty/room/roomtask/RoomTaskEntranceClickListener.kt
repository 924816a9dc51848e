/*
 * Handles taps on the room task entrance. Depending on the task data, it either routes to the room
 * task page or observes a countdown for the current room.
 */
package com.lanlatix.weparty.room.roomtask

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.RoomModule

class RoomTaskEntranceClickListener(private val comp: RoomTaskComp) : View.OnClickListener {

    override fun onClick(view: View) {
        val aladdinInfo = comp.taskViewModel?.getTasks()?.value
        val currentUid = RoomModule.getRoomId()
        // Routes to the task page when the tasks are not loaded, their status is anything but 1,
        // or there is no room id.
        if (aladdinInfo == null || aladdinInfo.status != 1 || currentUid == null) {
            comp.activity?.let { activity ->
                Router.createRequest(activity, "/roomTask").route()
            }
            return
        } else {
            comp.taskViewModel?.getCountdown(currentUid)?.observe(comp, FunctionObserver(EntranceResultListener(comp)))
        }
    }
}
