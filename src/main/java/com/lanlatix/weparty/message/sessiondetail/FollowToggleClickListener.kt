/*
 * Toggles following on click: when the activity's pendingScrollCheck is true it unfollows,
 * otherwise it follows.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View

class FollowToggleClickListener(
    private val activity: SessionDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.pendingScrollCheck) {
            activity.unfollowUser()
        } else {
            activity.followUser()
        }
    }

}
