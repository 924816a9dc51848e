/*
 * Sets up the card around the svgaLoading view. applyMedia gets no url, and svgaLoading is shown
 * and given either the caller's url or one built for a fixed mp4 path, with
 * MiniSlotImageConfigurer supplying its image. The style then fixes the game area at 315 by 94 dp
 * and lays out a 135 by 12 dp progress bar with 1 dp padding, a 10 dp radius and its own
 * backgrounds. Finally it hides loadingLight and leaves the title text white.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding11.RoomCardBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.effect.view.EffectSourceLoader
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.dpToPx
import resutil.getColor
import com.lanlatix.weparty.R

class MiniSlotLoadingStyle : BaseGameLoadingStyle() {
    override fun configure(binding: RoomCardBinding, url: String?) {

        applyMedia(binding, null)
        // A non-empty caller url wins. Otherwise the mp4 path is resolved through the OSS service.
        val finalUrl = url?.takeIf { it.isNotEmpty() } ?: ossService.getObjectUrl("/big_img/game/loading_mini_slot.mp4")
        binding.svgaLoading.apply {
            show()
            setUrl(finalUrl, MiniSlotImageConfigurer(binding))
        }
        val miniSlotBgId = R.drawable.web_loading_game_bg_mini_slot
        binding.closeIcon.setImageResource(miniSlotBgId)
        val titleTextId = R.color.color_FFED27
        binding.run {
            clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 315.dpToPx()
                height = 94.dpToPx()
            }
            progressTv.setTextColor(getColor(titleTextId))
            val contentSize = intArrayOf(135.dpToPx(), 12.dpToPx())
            // One 1 dp pixel value is used for both the x and y padding.
            val paddingIv = 1f.dpToPx().let { Point(it, it) }
            val radius = 10.dpToPx()
            val progressBarBg = R.drawable.web_loading_game_mini_slot_progress_bg
            val innerProgressBg = R.drawable.web_loading_game_mini_slot_inner_progress_bg

            applyProgressLayout(
                this,
                contentSize = contentSize,
                padding = paddingIv,
                radius = radius,
                progressBarBg = progressBarBg,
                progressBg = innerProgressBg
            )

            // These steps run after applyProgressLayout, so this style ends with the light hidden
            // and white text, whatever earlier steps set.
            loadingLight.hide()
            progressTv.setTextColor(getColor(R.color.white))

        }
    }

}
