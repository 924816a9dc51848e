/*
 * Click listener that calls submitRoom, the same path the keyboard's Next action takes.
 */
package com.lanlatix.weparty.room.create

import android.view.View

class RoomCreateSubmitListener(private val activity: RoomCreateActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.submitRoom()
    }
}
