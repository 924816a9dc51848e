/*
 * Shows the special-attention bubble only on another user's profile, and only while the local
 * first-time flag is set. initView pushes the bubble below the status bar. loadUserInfo clears the
 * flag and fades the bubble in, then bobs it forever through one AnimatorSet kept in
 * bubbleAnimatorSet, which onDestroy cancels.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.profile.databinding.ActivityUserProfileBinding
import app.ui.visibility.show
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService

/**
 * 特别关注气泡组件。
 */
class ProfileBubbleComp(
    userId: Long,
    val binding: ActivityUserProfileBinding,
    lifecycleOwner: LifecycleOwner,
) : BaseProfileViewComp(lifecycleOwner, userId) {

    var bubbleAnimatorSet: AnimatorSet? = null

    override fun initView() {
        with(binding.specialAttentionBubble.root) {
            // The top margin is the status bar height plus 40dp. For example, a 72px bar with
            // dpToPx(40) returning 120px gives a 192px margin.
            val statusBarHeight = ScreenUtil.getActivityStatusBarHeight(requireActivity())
            val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.topMargin = statusBarHeight + ScreenUtil.dpToPx(40)
            // Assigning layoutParams back is what makes the view apply the changed margin.
            this.layoutParams = layoutParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite bob, so it no longer drives the view after destruction.
        bubbleAnimatorSet?.cancel()
    }

    override fun loadUserInfo() {
        super.loadUserInfo()
        if (isSelf) {
            // 自己看自己的主页，不需要显示特别关注气泡。
            return
        }
        val isFirstShowFollowBubble = ProfileLocalService.showSpecialAttentionNew
        if (!isFirstShowFollowBubble) {
            // 不是首次显示特别关注气泡，不需要显示。
            return
        }
        // The flag is cleared before any animation starts, so the bubble never shows again, even
        // if the user leaves during the delay.
        ProfileLocalService.showSpecialAttentionNew = false
        with(binding) {
            specialAttentionBubble.closeBtn.setOnClickListener(ClickToHideListener(this@ProfileBubbleComp))
            specialAttentionBubble.root.also { view ->
                view.show()
                // Alpha is zeroed right after show, so the bubble stays invisible through the
                // 1000ms start delay.
                view.alpha = 0f
                val showFollowBubbleAnimator =
                    ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                        duration = 400L
                        interpolator = AccelerateDecelerateInterpolator()
                        startDelay = 1000L
                    }
                // The bob runs from view.translationY to view.translationY + 50px, read once at
                // this moment, and reverses forever.
                val bubbleAnimator = ObjectAnimator.ofFloat(
                    view, View.TRANSLATION_Y,
                    view.translationY, view.translationY + 50f,
                ).apply {
                    duration = 1000L
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.REVERSE
                    interpolator = LinearInterpolator()
                    addListener(BubbleAnimationListener(this@ProfileBubbleComp, view))
                }
                bubbleAnimatorSet = AnimatorSet().apply {
                    // The two animators run one after the other: the fade ends at about 1400ms,
                    // and the endless bob starts from there.
                    playSequentially(showFollowBubbleAnimator, bubbleAnimator)
                }
                bubbleAnimatorSet?.start()
            }
        }
    }
}
