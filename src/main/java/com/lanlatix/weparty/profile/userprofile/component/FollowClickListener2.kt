/*
 * On click, this starts observing the follow view model for the component's user. When followedBy
 * is true it observes the followed state with UnfollowCallback; otherwise it observes the follow
 * count with FollowCallback.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.View

class FollowClickListener2(
    private val comp: ProfileUserActionViewComp
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(comp) {
            if (followedBy) {
                // If getFollowViewModel returns null, nothing happens. Every click adds another
                // observer, with the component itself as the lifecycle owner.
                getFollowViewModel()?.apply {
                    observeIsFollowed(userId).observe(
                        this@with,
                        ProfileUserActionViewComp.ObserverWrapper(UnfollowCallback)
                    )
                }
            } else {
                getFollowViewModel()?.apply {
                    observeFollowCount(userId).observe(
                        this@with,
                        ProfileUserActionViewComp.ObserverWrapper(FollowCallback)
                    )
                }
            }
        }
    }
}
