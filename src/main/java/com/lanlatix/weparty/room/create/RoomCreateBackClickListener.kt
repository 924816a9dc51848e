/*
 * Handles the back button: it builds a button-click statistics event, tags it with Btn.RETURN and
 * sends it, then finishes the activity it was given.
 */
package com.lanlatix.weparty.room.create

import android.view.View
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.room.create.stat.RoomCreateStatEvent

class RoomCreateBackClickListener(private val activity: RoomCreateActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val event = RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btnParam.setValue(RoomCreateStatEvent.Btn.RETURN)
        event.send()
        activity.finish()
    }
}
