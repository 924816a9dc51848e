/*
 * Reports a failed join of channel to a RoomChannelCallback with the error value.
 */
package com.lanlatix.frame.room.controller.impl

import app.common.base.Result2
import app.room.core.RoomChannelCallback

class JoinChannelResultCallback(val channel: String, val joinChannelResult: Result2<Any>?) : (RoomChannelCallback) -> Unit {
    override fun invoke(it: RoomChannelCallback) {
        // Throws unless joinChannelResult is a Result2.Error.
        it.joinChannel(channel, (joinChannelResult as Result2.Error).value)
    }
}
