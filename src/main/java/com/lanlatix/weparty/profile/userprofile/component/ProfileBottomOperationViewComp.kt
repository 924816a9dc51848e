/*
 * Drives the bottom action bar of a profile: follow button, special-follow icon, chat button and
 * ban button. initView hides the bar on one's own profile and wires three click listeners, each
 * holding this component. The two overrides of BaseProfileViewComp then restyle the buttons and
 * show or hide them as follow state and ban status arrive.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.databinding.ActivityUserProfileBinding
import resource.string as stringResource
import app.ui.visibility.ViewVisibilityUtils

/**
 * Profile - 用户操作相关（关注、聊天...）
 */
internal class ProfileBottomOperationViewComp(
    userId: Long,
    val binding: ActivityUserProfileBinding,
    lifecycleOwner: LifecycleOwner
) : BaseProfileViewComp(lifecycleOwner, userId) {

    /**
     * Makes followBtn visible on every follow-state update, regardless of what onUserInfoChanged
     * did for a banned user.
     */
    override fun onFollowStateChanged(isFollowing: Boolean, isSpecial: Boolean) {
        binding.followBtn.isVisible = true
        with(binding) {
            val followText = tvFollow
            val followIcon = ivFollow
            val specialFollowIcon = ivSpecialFollow
            if (isFollowing) {
                followText.text = com.lanlatix.weparty.R.string.common_following.stringResource()
                followIcon.setImageResource(R.drawable.profile_add_following_ic)
                ViewVisibilityUtils.show(specialFollowIcon)
                // The special-follow icon only shows while following, and isSpecial picks which of
                // its two drawables is used.
                if (isSpecial) {
                    specialFollowIcon.setImageResource(R.drawable.profile_special_following_ic)
                } else {
                    specialFollowIcon.setImageResource(R.drawable.profile_special_follow_ic)
                }
            } else {
                followText.text = com.lanlatix.weparty.R.string.common_follow.stringResource()
                followIcon.setImageResource(R.drawable.profile_add_follow_ic)
                ViewVisibilityUtils.hide(ivSpecialFollow)
            }
        }
    }

    override fun initView() {
        // 底部操作按钮显示
        with(binding.bottomOpLayout) {
            // All three listeners act on userId, so the bar is hidden when the profile is one's
            // own.
            ViewVisibilityUtils.setVisible(this, !isSelf)
        }
        with(binding) {
            followBtn.setOnClickListener(FollowClickListener(this@ProfileBottomOperationViewComp))
            ivSpecialFollow.setOnClickListener(SpecialFollowClickListener(this@ProfileBottomOperationViewComp))
            chatBtn.setOnClickListener(MessageClickListener(this@ProfileBottomOperationViewComp))
        }
    }

    override fun onUserInfoChanged(userInfo: UserInfo, isRefresh: Boolean) {
        // Base-class handling runs before the ban logic below.
        super.onUserInfoChanged(userInfo, isRefresh)
        if (userInfo.isBanned) {
            with(binding) {
                // For a banned user, an unfollowed profile loses the follow button, while a
                // followed one keeps it and banBtn gets a 20dp start margin and wrap-content
                // width.
                if (!following) {
                    ViewVisibilityUtils.hide(followBtn)
                } else {
                    val lp = banBtn.layoutParams as ViewGroup.MarginLayoutParams
                    lp.marginStart = ScreenUtil.dpToPx(20)
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    banBtn.layoutParams = lp
                }
                // This check uses followedBy, not following, to decide whether the special-follow
                // icon stays.
                if (!followedBy) {
                    ViewVisibilityUtils.hide(ivSpecialFollow)
                }
                ViewVisibilityUtils.hide(chatBtn)
                ViewVisibilityUtils.show(banBtn)
            }
        } else {
            // When the user is not banned, follow and chat are shown and banBtn is hidden. The
            // margin and width set on banBtn in the banned branch are left unchanged.
            ViewVisibilityUtils.show(binding.followBtn)
            ViewVisibilityUtils.show(binding.chatBtn)
            ViewVisibilityUtils.hide(binding.banBtn)
        }
    }
}
