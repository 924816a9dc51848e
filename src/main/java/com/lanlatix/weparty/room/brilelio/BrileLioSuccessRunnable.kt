/*
 * When run, calls the component's exit callback with reason GUARD_TREASURE_SUCCESS to leave the
 * room.
 */
package com.lanlatix.weparty.room.brilelio

import com.lanlatix.frame.room.data.LeaveRoomReason

class BrileLioSuccessRunnable(private val comp: BrileLioComp) : Runnable {
    override fun run() {
        comp.exitCallback.invoke(LeaveRoomReason.GUARD_TREASURE_SUCCESS)
    }
}
