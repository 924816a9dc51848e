/*
 * Updates the follow button when a follow-state result arrives for the session's target user. Only
 * Success results whose uid equals the activity's targetUserId are handled, and every other result
 * is ignored. A banned target takes precedence and shows the banned state instead of changing the
 * button. Otherwise the followed flag is stored in pendingScrollCheck and drives the button's
 * selection, background, text colour and label.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.core.view.isVisible
import com.lanlatix.weparty.message.R
import app.follow.model.UserFollowedTypeInfo
import result.Resource
import resource.ResourceUtils

private class FollowStateObserver(private val activity: SessionDetailActivity) : Function1<Resource<UserFollowedTypeInfo>, Unit> {
    override fun invoke(result: Resource<UserFollowedTypeInfo>) {
        if (result is Resource.Success) {
            val data = result.data
            if (data.uid == activity.targetUserId) {
                val isFollowed = data.isFollowed
                if (activity.banned) {
                    activity.showUserBanned()
                } else {
                    activity.pendingScrollCheck = isFollowed
                    // The button is made visible in both branches, so an unfollowed result also
                    // reveals it.
                    activity.binding.btnFollow.isVisible = true
                    activity.binding.ivFollow.isSelected = isFollowed
                    if (isFollowed) {
                        activity.binding.btnFollow.setBackgroundResource(com.lanlatix.frame.commonui.R.color.transparent)
                        activity.binding.tvFollow.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_AAAAAA))
                        activity.binding.tvFollow.text = activity.resources.getString(R.string.message_followed_capital_first)
                    } else {
                        activity.binding.tvFollow.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
                        activity.binding.btnFollow.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_app_main_color_radius_14_bg)
                        activity.binding.tvFollow.text = activity.resources.getString(R.string.message_follow_capital_first)
                    }
                }
            }
        }
    }
}
