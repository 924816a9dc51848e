/*
 * Acts as a callback action that hands the captured channel to a RoomChannelCallback's
 * getCurrentChannelId.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.core.RoomChannelCallback
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class JoinChannelLambda5(private val channel: String) : Function1<RoomChannelCallback, Unit> {
    override fun invoke(it: RoomChannelCallback) {
        it.getCurrentChannelId(channel)
    }
}
