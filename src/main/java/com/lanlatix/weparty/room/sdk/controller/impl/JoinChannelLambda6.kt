/*
 * Passes the channel and the error of a failed join result to a RoomChannelCallback's
 * joinMediaChannel. joinChannelRlt must be a Result2.Failed, or the cast throws when the lambda is
 * invoked.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.Result2
import app.room.core.RoomChannelCallback
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class JoinChannelLambda6(
    private val channel: String,
    private val joinChannelRlt: Result2<Any?>
) : Function1<RoomChannelCallback, Unit> {
    override fun invoke(it: RoomChannelCallback) {
        it.joinMediaChannel(
            channel,
            (this.joinChannelRlt as Result2.Failed).error
        )
    }
}
