/*
 * Reacts only to SVGA load failures, hiding the SVGA view while its owning SkinView is attached;
 * release and image-set events are ignored.
 */
package com.lanlatix.weparty.widget.skin

import image.SvgaImageInfo
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SvgaControllerListener
import app.ui.visibility.ViewVisibilityUtils

class LocationUpdateCall(
    val target: Any,
    val request: Any
) : SvgaControllerListener {
    override fun onRelease() {
    }
    override fun onImageSet(info: SvgaImageInfo?) {
    }

    /**
     * 视图仍在窗口上时隐藏 svga
     */
    override fun onFailure(id: String?) {
        // Both properties are typed Any and cast here, so a SkinView and a WenextSvgaView must be
        // supplied.
        if (!(target as SkinView).isAttachedToWindow) {
            return
        }
        ViewVisibilityUtils.hide(request as WenextSvgaView)
    }

}
