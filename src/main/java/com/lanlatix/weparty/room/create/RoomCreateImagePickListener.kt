/*
 * On click, calls show on the current value of the activity's selectImageObserver.
 */
package com.lanlatix.weparty.room.create

import android.view.View

class RoomCreateImagePickListener(private val activity: RoomCreateActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.selectImageObserver.value.show()
    }
}
