/*
 * Sets up the profile's top bar. It offsets the app bar below the status bar and fades the title
 * as the bar collapses through TitleAlphaListener. The right-hand button gets an edit-profile
 * action on one's own profile and a report action on others. onUserInfoChanged keeps the title in
 * step with the user's name.
 */
package com.lanlatix.weparty.profile.userprofile.component

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.databinding.ActivityUserProfileBinding
import resource.dimension as resourceDimension

/**
 * Profile - 顶部条目 binding 封装
 */
internal class ProfileToolBarViewComp(
    userId: Long,
    val binding: ActivityUserProfileBinding,
    lifecycleOwner: LifecycleOwner
) : BaseProfileViewComp(lifecycleOwner, userId) {

    override fun initView() {
        // 状态栏高度
        val typedArray = ScreenUtil.getActivityStatusBarHeight(requireActivity())
        binding.appBarLayout.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            topMargin = typedArray
        }
        with(binding.topBar) {
            // 标题颜色
            setTitleTextColor(com.lanlatix.weparty.R.color.white)
        }
        // 顶部悬浮条目显示
        val minHeight = R.dimen.user_profile_app_bar_layout_min_height.resourceDimension
        binding.appBarLayout.addOnOffsetChangedListener(TitleAlphaListener(this, minHeight))
        // 编辑/更多
        if (isSelf) {
            with(binding.topBar) {
                setRightDrawable(R.drawable.profile_edit_white_48_ic)
                ViewUtils.setSafeClickListener({
                    profileEditClickAction()
                }, rightView)
            }
        } else {
            with(binding.topBar) {
                setRightDrawable(R.drawable.profile_more_white_48_ic)
                rightView.setOnClickListener(ReportClickListener(this@ProfileToolBarViewComp))
            }
        }
    }

    /** 编辑资料：opens the edit-profile page (own profile only). */
    private fun profileEditClickAction() {
        Router.createRequest(requireActivity(), "/editProfile").route()
    }

    override fun onUserInfoChanged(userInfo: UserInfo, isRefresh: Boolean) {
        // Names longer than 20 characters are cut, so a 25-character name shows its first 20 plus
        // "...", 23 characters in all.
        binding.topBar.setTitle(
            if (userInfo.name.length <= 20) userInfo.name else userInfo.name.take(20) + "..."
        )
    }
}
