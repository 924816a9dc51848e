/*
 * On click, asks the follow logic to follow the activity's userId, and does nothing when the
 * activity is banned, hides follow or has no follow model; the result is observed with the
 * activity as lifecycle owner.
 */
package com.lanlatix.weparty.room.liveover

import android.view.View
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.follow.data.FollowOpFrom

class LiveOverFollowClickListener(private val activity: LiveOverActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.banned) {
            return
        }
        if (activity.hideFollow) return

        val followLogic = activity.followViewModel.value
        if (followLogic != null) {
            followLogic.followUserInitiative(activity.userId, FollowOpFrom.LIVE_END, App.instance.mediaManager.currentUid())
                .observe(activity, LiveOverFollowObserver(LiveOverFollowCallback(activity)))
        }
    }
}
