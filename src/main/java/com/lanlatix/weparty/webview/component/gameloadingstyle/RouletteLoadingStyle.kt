/*
 * Sets up the card as a 140 by 140 dp game area placed 156 dp from the top, with a roulette
 * background on closeIcon and media from the url with the svga asset name loading_roulette.svga.
 * It also colours the title text and passes roulette-specific bar and fill backgrounds to
 * applyProgressLayout, leaving its other values at their defaults.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding11.RoomCardBinding
import com.lanlatix.frame.util.dpToPx
import resutil.getColor
import com.lanlatix.weparty.R

class RouletteLoadingStyle : BaseGameLoadingStyle() {
    override fun configure(binding: RoomCardBinding, url: String?) {
        binding.closeIcon.setImageResource(R.drawable.web_loading_game_roulette_bg)
        binding.run {
            clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 140f.dpToPx()
                height = 140f.dpToPx()
                topMargin = 156.dpToPx()
            }
            applyMedia(binding, url, svgaAsset = "loading_roulette.svga")

            val titleTextId = R.color.color_FFED27
            binding.progressTv.setTextColor(getColor(titleTextId))

            applyProgressLayout(this,
                progressBarBg = R.drawable.web_progress_bg_roulette,
                progressBg = R.drawable.game_loading_progress_roulette)
        }
    }

}
