package com.lanlatix.weparty.widget.skin

import com.opensource.svgaplayer.S5sSss5Ss5_2
import com.opensource.svgaplayer.WenextSvgaView
import app.ui.visibility.ViewVisibilityUtils

/**
 * 皮肤资源回调
 */
class SkinSvgaCallback(private val svgaView : WenextSvgaView) : S5sSss5Ss5_2{
    override fun onStart() {

    }

    override fun onPause() {

    }

    override fun sss55SSsS5(frame: Int, percentage: Double) {

    }

    override fun S5sSss5Ss5() {

    }

    /**
     * This is the only callback with behaviour. It hides the svga view, and the other hooks do
     * nothing.
     */
    override fun s5SS55s55() {
        ViewVisibilityUtils.hide(svgaView)
    }
}
