/*
 * Hides the wrapped SVGA view as soon as its animation reports finished; start, pause, step and
 * repeat events do nothing, so the view stays visible until then.
 */
package com.lanlatix.weparty.widget.skin

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.WenextSvgaView
import app.ui.visibility.ViewVisibilityUtils

/**
 * 皮肤资源回调
 */
class SkinSvgaCallback(private val svgaView : WenextSvgaView) : SVGACallback{
    override fun onStart() {

    }

    override fun onPause() {

    }

    override fun onStep(frame: Int, percentage: Double) {

    }

    override fun onRepeat() {

    }

    override fun onFinished() {
        ViewVisibilityUtils.hide(svgaView)
    }
}
