/*
 * Configures the card for Greedy Box with a backdrop on closeIcon, the caller's art or a bundled
 * SVGA, a resized game area, Texas progress drawables at default sizes and a title colour from
 * resources.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.util.rpx
import com.lanlatix.weparty.R
import app.ui.binding11.RoomCardBinding
import resource.ResourceUtils

/**
 * Greedy Box 样式实现
 */
class GreedyBoxLoadingStyle : BaseGameLoadingStyle() {
    override fun configure(binding: RoomCardBinding, iconUrl: String?) {

        // 设置最外层背景
        binding.closeIcon.setImageResource(R.drawable.web_loading_game_greedy_box_bg)
        
        // A non-empty iconUrl takes precedence; loading_greedy_box.svga plays only when it is null
        // or empty.
        applyMedia(binding, iconUrl, svgaAsset = "loading_greedy_box.svga")

        binding.clGame.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 40.rpx
                width = 256.rpx
                height = 115.rpx
            }
        }
        // Default sizes apply, so contentWidth becomes 239.rpx − 2×5.rpx.
        applyProgressLayout(
            binding,
            progressBgRes = R.drawable.web_progress_bg_texas,
            progressContentRes = R.drawable.game_loading_progress_texas_cowboy,
            lightAnim = "web_loading_light.svga", // 光效资源
        )
        
        val titleTextColor = ResourceUtils.getColor(R.color.color_FFED27)
        binding.titleText.setTextColor(titleTextColor)
    }
}
