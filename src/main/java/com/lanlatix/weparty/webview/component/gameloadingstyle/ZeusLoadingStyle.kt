/*
 * Sets up the card with the Zeus background on closeIcon and a ratio-sized game area placed 96 dp
 * from the top. Media comes from the url with the asset name loading_zeus_slot.svga. The percent
 * text is hidden, so only a large padded progress bar, offset 8 dp, shows progress.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding11.RoomCardBinding
import app.ui.visibility.hide
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.R

class ZeusLoadingStyle : BaseGameLoadingStyle() {
    override fun configure(binding: RoomCardBinding, url: String?) {
        binding.closeIcon.setImageResource(R.drawable.web_loading_game_zeus_bg)
        binding.run {
            // 卡片宽高比
            clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // A width and height of 0 let the 375:421 ratio size the game area from its
                // constraints, so a 375-pixel width gives a 421-pixel height.
                dimensionRatio = "375:421"
                width = 0
                height = 0
                topMargin = 96.dpToPx()
            }
            applyMedia(binding, url, svgaAsset = "loading_zeus_slot.svga")

            progressTv.hide()

            // 进度条栏
            applyProgressLayout(
                binding = this,
                progressBarYDistance = 8.dpToPx(),
                contentSize = intArrayOf(350.dpToPx(), 40.dpToPx()),
                padding = Point(22.dpToPx(), 15.dpToPx()),
                radius = 18.dpToPx(),
                progressBarBg = R.drawable.web_progress_bg_zeus,
                progressBg = R.drawable.game_loading_progress_zeus
            )
        }
    }

}
