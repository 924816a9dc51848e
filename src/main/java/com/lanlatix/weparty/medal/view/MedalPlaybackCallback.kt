package com.lanlatix.weparty.medal.view

import app.ui.visibility.hide
import app.ui.visibility.show
import binding.FreeGiftFeedbackBinding
import com.lanlatix.weparty.module.medal.view.MedalImageView
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.s5SS55s55_2

class MedalPlaybackCallback(
    private val imageView: MedalImageView,
    private val svgaView: WenextSvgaView
) : s5SS55s55_2 {
    // Fall back to the static image
    override fun s5SS55s55(message: String?) {
        imageView.show()
        svgaView.hide()
    }

    // The animation takes over from the static image
    override fun S5sSss5Ss5(binding: FreeGiftFeedbackBinding) {
        imageView.hide()
    }

    override fun sss55SSsS5() {
    }
}
