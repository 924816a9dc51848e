/*
 * Dismisses the special-attention bubble by cancelling owner's bubble animator set, if one exists,
 * before hiding the bubble's root view.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import app.ui.visibility.ViewVisibilityUtils

/**
 * Profile - 点击关闭气泡弹窗
 */
internal class ClickToHideListener(private val owner: ProfileBubbleComp) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.bubbleAnimatorSet?.cancel()
        ViewVisibilityUtils.hide(owner.binding.specialAttentionBubble.root)
    }
}
