/*
 * Router injector that sets the dialog's enterRoomInfo from the "extra_enter_room_info" parcelable
 * argument. It keeps the current value only when there are no arguments, and a missing extra sets
 * it to null.
 */
package com.lanlatix.weparty.room.lock.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.room.data.EnterRoomInfo

class EnterRoomInputPasswordDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val owner = target as EnterRoomInputPasswordDialog
        owner.enterRoomInfo = if (owner.arguments == null) {
            owner.enterRoomInfo
        }
        else {
            owner.arguments?.getParcelable<EnterRoomInfo>("extra_enter_room_info") as? EnterRoomInfo
        }
    }
}
