/*
 * Resets an avatar view's load-failure image to the unlocked-seat icon, as a reusable view action.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.weparty.room.R

private object ResetAvatarFailureAction : (AvatarView) -> Unit {
    override fun invoke(view: AvatarView) {
        view.setFailureImage(R.drawable.room_micseat_seat_unlock_ic)
    }
}
