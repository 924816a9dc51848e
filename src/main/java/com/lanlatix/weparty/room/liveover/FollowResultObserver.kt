/*
 * Updates the live-over screen's follow button after a follow request; on success it removes the
 * icon, sets the common_unfollow text and a translucent background, and disables the button.
 */
package com.lanlatix.weparty.room.liveover

import com.lanlatix.frame.util.setLeftDrawable
import resource.string
import app.common.base.Result2

internal class FollowResultObserver(private val activity: LiveOverActivity) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        if (result is Result2.Success) {
            activity.viewBinding.tvFollow.setLeftDrawable(0)
            activity.viewBinding.tvFollow.setText(com.lanlatix.weparty.R.string.common_unfollow.string)
            activity.viewBinding.btnFollow.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_1affffff_radius_24_bg)
            // Disabling blocks repeat requests; on any non-success result the button stays as it
            // was and can be tapped again.
            activity.viewBinding.btnFollow.isEnabled = false
        }
    }

}
