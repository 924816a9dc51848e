package com.lanlatix.weparty.profile.userprofile.component

import android.view.View

/**
 * Profile - 特别关注开关：the star next to the follow button turns special follow on, or off when
 * it is already on. The new state comes back through the follow-state observer.
 */
internal class SpecialFollowClickListener(private val comp: ProfileBottomOperationViewComp) : View.OnClickListener {

    override fun onClick(v: View) {
        // followedBy holds the special-follow flag of the follow state (see BaseProfileViewComp).
        val result = if (comp.followedBy) {
            comp.followViewModel?.cancelSpecialFollowUser(comp.userId)
        } else {
            comp.followViewModel?.specialFollowUser(comp.userId)
        }
        result?.observe(comp) {
        }
    }
}
