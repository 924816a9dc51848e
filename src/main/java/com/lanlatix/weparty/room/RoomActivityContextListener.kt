/*
 * Holds a RoomActivity and implements the callback run once a Context becomes available, reading
 * RoomActivity.DEFAULT_INDEX there.
 */
package com.lanlatix.weparty.room

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

class RoomActivityContextListener(val activity: RoomActivity) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        val defaultIndex = RoomActivity.DEFAULT_INDEX
    }
}
