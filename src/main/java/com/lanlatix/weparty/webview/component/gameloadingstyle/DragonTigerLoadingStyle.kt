/*
 * Sets up the shared card with fixed sizes: media from the url with a local drawable passed
 * alongside, a background drawable on closeIcon, and a 237 by 105 dp game area 61 dp from the top.
 * It also colours the title text and lays out a progress bar with a padding Point of 5 dp x and 3
 * dp y.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding11.RoomCardBinding
import com.lanlatix.frame.util.dpToPx
import resutil.getColor
import com.lanlatix.weparty.R

class DragonTigerLoadingStyle : BaseGameLoadingStyle() {
    override fun configure(binding: RoomCardBinding, url: String?) {
        val imgId = R.drawable.web_loading_game_img_dragon_tiger
        applyMedia(binding, url, imgId)
        val dragonTigerBgId = R.drawable.web_loading_game_bg_dragon_tiger
        binding.closeIcon.setImageResource(dragonTigerBgId)
        binding.run {
            clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 61.dpToPx()
                width = 237.dpToPx()
                height = 105.dpToPx()
            }
            val titleTextId = R.color.color_FFED27
            binding.progressTv.setTextColor(getColor(titleTextId))

            val paddingIv = Point(5.dpToPx(), 3.dpToPx())

            applyProgressLayout(binding, padding = paddingIv)
        }
    }

}
