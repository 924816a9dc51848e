/*
 * Reports a failed token fetch to a channel callback, passing the channel and the error held in
 * tokenRlt.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.Result2
import app.room.core.RoomChannelCallback
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class JoinChannelLambda3(
    private val channel: String,
    private val tokenRlt: Ref.ObjectRef<Result2<String>>
) : Function1<RoomChannelCallback, Unit> {
    override fun invoke(it: RoomChannelCallback) {
        // element is read when the lambda is invoked, not when it is built, and must then be a
        // Result2.Failed or the cast throws.
        it.joinMediaChannel(
            channel,
            (this.tokenRlt.element as Result2.Failed).error
        )
    }
}
