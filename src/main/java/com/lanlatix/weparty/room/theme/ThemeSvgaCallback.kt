/*
 * Reacts to SVGA loading for the theme image: a loaded image is shown, and a failure posts an
 * immediate theme reset onto the background container.
 */
package com.lanlatix.weparty.room.theme

import app.ui.visibility.ViewVisibilityUtils
import image.SvgaImageInfo
import com.lanlatix.frame.image.view.NetworkImageView
import com.opensource.svgaplayer.control.SvgaControllerListener

class ThemeSvgaCallback(
    private val comp: ThemeComp,
    private val imageView: NetworkImageView
) : SvgaControllerListener {

    override fun onImageSet(binding: SvgaImageInfo?) {
        // The image is shown only when isFinishedOrDetached returns true.
        if (!comp.isFinishedOrDetached()) {
            return
        }
        ViewVisibilityUtils.show(imageView)
    }

    override fun onFailure(error: String?) {
        ViewVisibilityUtils.postSafely(comp.bgContainer, ThemeImmediateResetRunnable(comp))
    }

    override fun onRelease() {

    }
}
