/*
 * Configures the card for Rocket Crush with a backdrop image and an animated SVGA background, the
 * caller's art or a bundled SVGA, a title colour from resources and a thin bar with its own light
 * animation.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import android.graphics.Point
import com.lanlatix.frame.util.rpx
import com.lanlatix.weparty.R
import app.ui.binding11.RoomCardBinding
import app.ui.visibility.gone
import app.ui.visibility.show
import resource.ResourceUtils

/**
 * Rocket Crush 样式实现
 */
class RocketCrushLoadingStyle : BaseGameLoadingStyle() {
    override fun configure(binding: RoomCardBinding, iconUrl: String?) {
        // 设置最外层背景
        binding.closeIcon.setImageResource(R.drawable.web_loading_game_bg_rocket_crush)
        // gameIv is hidden first; applyMedia shows it again only for a non-empty url not
        // recognised as an animation.
        binding.gameIv.gone()
        // 设置背景svga
        binding.bgSvga.apply {
            show()
            setAsset("web_loading_game_bg_rocket_crush.svga", null)
        }


        // 默认图
        applyMedia(binding, iconUrl,svgaAsset = "loading_rocket_crush.svga")
        
        val titleTextColor = ResourceUtils.getColor(R.color.color_99FFFFFF)
        binding.titleText.setTextColor(titleTextColor)

        // 1.rpx insets above and below the 8.rpx content fill the 10.rpx frame; contentWidth is
        // 262.rpx − 2×1.rpx.
        applyProgressLayout(
            binding,
            progressBgSize = intArrayOf(262.rpx, 10.rpx),
            progressLayoutPoint = Point(1.rpx, 1.rpx),
            contentHeight = 8.rpx,
            progressBgRes = R.drawable.web_progress_bg_rocket_crush,
            progressContentRes =  R.drawable.game_loading_progress_rocket_crush,
            lightAnim = "web_loading_light_rocket_crush.svga"
        )
    }
}
