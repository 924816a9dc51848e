/*
 * Forwards one RoomType value to each mic listener through onRoomTypeChanged, the same value on
 * every invocation.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import com.lanlatix.weparty.module.room.sdk.data.RoomType

internal class RoomTypeChangedNotifier(private val roomType: RoomType) : (RoomMicListener) -> Unit {
    override fun invoke(it: RoomMicListener) {
        it.onRoomTypeChanged(roomType)
    }
}
