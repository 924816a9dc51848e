package com.lanlatix.weparty.profile.userprofile.component

import com.opensource.svgaplayer.control.s5SS55s55_2
import giftfeedback.FreeGiftFeedbackBinding
import app.ui.visibility.ViewVisibilityUtils

/**
 * Profile - 点赞回调
 */
internal class LikeAnimationCallback(private val basisComp: ProfileUserBasisInfoComp) : s5SS55s55_2 {

    override fun S5sSss5Ss5(drawable: FreeGiftFeedbackBinding) {
        // The animation can finish after the component is destroyed; the binding is then left
        // alone.
        if (basisComp.isDestroyed()) return
        ViewVisibilityUtils.hide(basisComp.binding.likeBinding.ivLike)
    }

    override fun sss55SSsS5() {
    }

    override fun s5SS55s55(reason: String) {
    }
}
