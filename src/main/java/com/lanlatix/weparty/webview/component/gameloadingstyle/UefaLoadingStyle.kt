/*
 * Configures the card for UEFA with a backdrop on closeIcon, a 152.rpx square game area pushed
 * 87.rpx down, the caller's art with a bundled drawable as fallback, and a white bold title with a
 * coloured stroke. The bar uses UEFA drawables at its own proportions.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import android.graphics.Point
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.util.rpx
import com.lanlatix.weparty.R
import app.ui.binding11.RoomCardBinding
import resource.ResourceUtils

/**
 * UEFA 样式实现
 */
class UefaLoadingStyle : BaseGameLoadingStyle() {
    override fun configure(binding: RoomCardBinding, iconUrl: String?) {

        // 设置最外层背景
        binding.closeIcon.setImageResource(R.drawable.web_loading_game_uefa_bg)
        binding.clGame.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 152.rpx
                height = 152.rpx
                topMargin = 87.rpx
            }
        }
        
        // 默认图
        applyMedia(binding, iconUrl, R.drawable.web_loading_game_img_uefa)
        val titleTextColor = ResourceUtils.getColor(R.color.white)
        binding.titleText.apply {
            setTextColor(titleTextColor)
            setStroke(ResourceUtils.getColor(R.color.color_FF006300),  3.rpx.toFloat())
            // Passing the current typeface keeps its family and only adds bold.
            setTypeface(this.typeface, Typeface.BOLD)
        }

        // A 3.rpx inset on each side of the 15.rpx content fills the 21.rpx frame exactly;
        // contentWidth is 239.rpx − 2×3.rpx.
        applyProgressLayout(
            binding,
            progressBgSize = intArrayOf(239.rpx, 21.rpx), // 背景尺寸
            progressLayoutPoint = Point(3.rpx, 3.rpx), // 内容边距
            contentHeight = 15.rpx, // 内容高度
            progressBgRes = R.drawable.web_progress_bg_uefa,
            progressContentRes =  R.drawable.game_loading_progress_uefa,
        )
    }
}
