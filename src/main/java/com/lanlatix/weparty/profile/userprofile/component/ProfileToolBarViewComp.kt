package com.lanlatix.weparty.profile.userprofile.component

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.R
import app.profile.binding.ProfileMainBinding
import resource.dimension as resourceDimension

/**
 * Profile - 顶部条目 binding 封装
 */
internal class ProfileToolBarViewComp(
    userId: Long,
    val binding: ProfileMainBinding,
    lifecycleOwner: LifecycleOwner
) : BaseProfileViewComp(lifecycleOwner, userId) {

    override fun initView() {
        // 状态栏高度
        val typedArray = ScreenUtil.getActivityStatusBarHeight(requireActivity())
        binding.appBar.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            topMargin = typedArray
        }
        with(binding.topBar) {
            // 标题颜色
            setTitleTextColor(com.lanlatix.weparty.R.color.white)
        }
        // 顶部悬浮条目显示
        val minHeight = R.dimen.user_profile_app_bar_layout_min_height.resourceDimension
        // The listener reads the collapsing toolbar's height on every offset change, so the alpha
        // tracks layout changes.
        binding.appBar.addOnOffsetChangedListener(TitleAlphaListener(this, minHeight))
        // 编辑/更多
        if (isSelf.value) {
            with(binding.topBar) {
                setRightDrawable(R.drawable.profile_edit_white_48_ic)
                // safeClick wraps the edit action, while the report button uses a plain listener.
                ViewUtils.safeClick({
                    profileEditClickAction()
                }, getRightView())
            }
        } else {
            with(binding.topBar) {
                setRightDrawable(R.drawable.profile_more_white_48_ic)
                getRightView().setOnClickListener(ReportClickListener(this@ProfileToolBarViewComp))
            }
        }
    }

    override fun onUserInfoChanged(userInfo: UserInfo, isRefresh: Boolean) {
        binding.topBar.setTitle(
            if (userInfo.name.length <= 20) userInfo.name else kotlin.text.Ss55_2.SS5SssSSs(20, userInfo.name) + "..."
        )
    }
}
