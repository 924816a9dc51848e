/*
 * Passes a channel and its token error to a RoomChannelCallback's joinChannel.
 */
package com.lanlatix.frame.room.controller.impl

import app.common.base.Result2
import app.room.core.RoomChannelCallback
import kotlin.jvm.internal.Ref

class JoinChannelWithTokenCallback(val channel: String, val tokenResult: Ref.ObjectRef<Result2<String>>) : (RoomChannelCallback) -> Unit {
    override fun invoke(it: RoomChannelCallback) {
        // The holder is read when invoked and must then hold a Result2.Error.
        it.joinChannel(channel, (tokenResult.element as Result2.Error).value)
    }
}
