/*
 * Copies a PenalizeConfirmDialog's arguments bundle into its fields. The message falls back to its
 * current value when its extra is missing. The two parcelable targets keep their current values
 * only when there is no arguments bundle at all.
 */
package com.lanlatix.weparty.superadmin.userpenalty.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.WPRoomInfo

class PenalizeConfirmDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as PenalizeConfirmDialog
        target.message = (target.arguments?.getString("extra_message")) ?: target.message
        // With arguments present, a missing or mistyped extra clears the value
        target.userInfo = if (target.arguments == null) target.userInfo else target.arguments?.getParcelable<UserInfo>("extra_user_info") as? UserInfo
        target.roomInfo = if (target.arguments == null) target.roomInfo else target.arguments?.getParcelable<WPRoomInfo>("extra_room_info") as? WPRoomInfo
    }
}
