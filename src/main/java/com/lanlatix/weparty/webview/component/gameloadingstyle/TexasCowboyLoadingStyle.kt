/*
 * Configures the card for Texas Cowboy with a square game area playing an mp4 located through
 * ossService, a title colour from resources, and the Texas bar with a larger light effect and a
 * 20.rpx anchor end margin. It then re-anchors the light relative to the bar.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.rpx
import com.lanlatix.weparty.R
import app.ui.binding11.RoomCardBinding
import resource.ResourceUtils

/**
 * Texas Cowboy 样式实现
 */
class TexasCowboyLoadingStyle : BaseGameLoadingStyle() {
    override fun configure(binding: RoomCardBinding, iconUrl: String?) {

        // 设置最外层背景
        binding.closeIcon.setImageResource(R.drawable.web_loading_game_texas_cowboy_bg)
        binding.clGame.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 285.rpx
                height = 285.rpx
            }
        }

        // 默认图
        val iconUrl = ossService.getObjectUrl("/big_img/game/loading_texas.mp4")
        // The local iconUrl shadows the parameter, so the caller's url is ignored; the OSS url
        // goes to svgaLoading when the ext helpers recognise it as mp4.
        applyMedia(binding, iconUrl)
        val titleTextColor = ResourceUtils.getColor(R.color.color_FFED27)
        binding.titleText.setTextColor(titleTextColor)

        applyProgressLayout(
            binding,
            progressBgRes = R.drawable.web_progress_bg_texas,
            progressContentRes = R.drawable.game_loading_progress_texas_cowboy,
            lightAnim = "loading_texas_top.svga", // 光效资源
            lightSize = intArrayOf(110.rpx, 70.rpx),
            dividerMarginEnd = 20.rpx
        )
        // 修改光效区域的位置
        binding.loadingLight.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Both earlier vertical constraints are cleared, and the light's bottom is tied to the
            // top of progressBgIv with a -15.rpx bottom margin, so it sits on the bar's upper
            // edge.
            topToTop = ConstraintLayout.LayoutParams.UNSET
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            bottomToTop = binding.progressBgIv.id
            bottomMargin = (-15).rpx
        }
    }
}
