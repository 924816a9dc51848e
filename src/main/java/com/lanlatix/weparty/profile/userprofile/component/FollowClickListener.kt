/*
 * Handles the profile follow button: when comp is already following it calls observeFollowResult,
 * otherwise followUser with the initiative-follow scene. The returned data is observed with comp
 * as lifecycle owner and an empty observer, and no request is made when followViewModel is null.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.profile.stat.ProfileStatEvent

/**
 * Profile - 关注/取关
 */
internal class FollowClickListener(private val comp: ProfileBottomOperationViewComp) : View.OnClickListener {

    override fun onClick(v: View) {
        if (comp.following) {
            comp.followViewModel?.observeFollowResult(comp.userId, FollowOpFrom.PROFILE)?.observe(comp) {
            }
        } else {
            comp.followViewModel?.followUser(comp.userId, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW)?.observe(comp) {
            }
        }
        // 上报点击 - 关注/取关
        ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            // comp.following is read again here, after the request call, to pick UN_FOLLOW or
            // FOLLOW for the stat.
            btnParam.setValue(if (comp.following) ProfileStatEvent.Btn.UN_FOLLOW else ProfileStatEvent.Btn.FOLLOW)
        }.report()
    }
}
