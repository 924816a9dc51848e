/*
 * Wraps updated room info as a function object that passes it to the onRoomInfoChanged method of
 * whichever listener it is invoked with.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.data.WPRoomInfo
import app.room.listener2.RoomStateListener

internal class JoinedRoomInfoUpdateCallback(
    private val roomInfo: WPRoomInfo
) : (RoomStateListener) -> Unit {

    override fun invoke(listener: RoomStateListener) {
        listener.onRoomInfoChanged(roomInfo)
    }
}
