/*
 * Tells a RoomChannelCallback to leave the given channel when invoked.
 */
package com.lanlatix.frame.room.controller.impl

import app.room.core.RoomChannelCallback

class LeaveChannelCallback(val channel: String) : (RoomChannelCallback) -> Unit {
    override fun invoke(it: RoomChannelCallback) {
        it.leaveChannel(channel)
    }
}
