package com.lanlatix.weparty.medal.view

import app.ui.visibility.hide
import app.ui.visibility.show
import image.SvgaImageInfo
import com.lanlatix.weparty.module.medal.view.MedalImageView
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SvgaControllerListener

class MedalPlaybackCallback(
    private val imageView: MedalImageView,
    private val svgaView: WenextSvgaView
) : SvgaControllerListener {
    // Fall back to the static image
    override fun onFailure(id: String?) {
        imageView.show()
        svgaView.hide()
    }

    // The animation takes over from the static image
    override fun onImageSet(info: SvgaImageInfo?) {
        imageView.hide()
    }

    override fun onRelease() {
    }
}
