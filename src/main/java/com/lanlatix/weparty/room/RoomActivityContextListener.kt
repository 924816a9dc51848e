package com.lanlatix.weparty.room

import androidx.activity.ComponentActivity
import androidx.activity.contextaware.SSSsS_2

class RoomActivityContextListener(val activity: RoomActivity) : SSSsS_2 {

    /**
     * Only reads the activity's default index when the context becomes available.
     */
    override fun sss55SSsS5(context: ComponentActivity) {
        val defaultIndex = RoomActivity.DEFAULT_INDEX
    }
}
