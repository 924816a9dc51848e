/*
 * Hides the like icon once the SVGA image is set, skipping the hide if basisComp is already
 * destroyed; release and failure events are ignored.
 */
package com.lanlatix.weparty.profile.userprofile.component

import com.opensource.svgaplayer.control.SvgaControllerListener
import image.SvgaImageInfo
import app.ui.visibility.ViewVisibilityUtils

/**
 * Profile - 点赞回调
 */
internal class LikeAnimationCallback(private val basisComp: ProfileUserBasisInfoComp) : SvgaControllerListener {

    override fun onImageSet(info: SvgaImageInfo?) {
        if (basisComp.isDestroyed()) return
        ViewVisibilityUtils.hide(basisComp.binding.likeBinding.ivLike)
    }

    override fun onRelease() {
    }

    override fun onFailure(id: String?) {
    }
}
