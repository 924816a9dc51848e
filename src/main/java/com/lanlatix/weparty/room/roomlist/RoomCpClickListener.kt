/*
 * Declares a single no-argument callback, onRoomCpClick, for implementers.
 */
package com.lanlatix.weparty.room.roomlist

interface RoomCpClickListener {
    fun onRoomCpClick()
}
