/*
 * Turns a room event into a toast by handing it unchanged to ToastUtils.showToast.
 */
package com.lanlatix.weparty.room.ludo

import event.RoomEvent
import toast.ToastUtils

object HandleGameInviteAction : (RoomEvent<*>) -> Unit {
    override fun invoke(event: RoomEvent<*>) {
        ToastUtils.showToast(event)
    }
}
