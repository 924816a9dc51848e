/*
 * Configures the card for Slot Jackpot with a bundled picture in place of caller art, a backdrop
 * on closeIcon, a larger game area set 80.rpx down, Texas progress drawables at default sizes and
 * a title colour from resources.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.util.rpx
import com.lanlatix.weparty.R
import app.ui.binding11.RoomCardBinding
import resource.ResourceUtils

/**
 * Slot Jackpot 样式实现
 */
class SlotJackpotLoadingStyle : BaseGameLoadingStyle() {
    /**
     * iconUrl is ignored: applyMedia gets null, so its imageRes branch always shows the jackpot
     * drawable in gameIv.
     */
    override fun configure(binding: RoomCardBinding, iconUrl: String?) {
        // 加载资源图
        applyMedia(binding, null,R.drawable.web_loading_game_img_jackpot_slot)
        // 设置最外层背景
        binding.closeIcon.setImageResource(R.drawable.web_loading_game_bg_slot_pro)
        binding.clGame.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 321.rpx
                height = 126.rpx
                // 需要往下一点
                topMargin = 80.rpx
            }
        }

        applyProgressLayout(
            binding,
            progressBgRes = R.drawable.web_progress_bg_texas,
            progressContentRes = R.drawable.game_loading_progress_texas_cowboy,
        )

        val titleTextColor = ResourceUtils.getColor(R.color.color_D30101)
        binding.titleText.setTextColor(titleTextColor)
    }
}
