/*
 * Gives each game-specific loading style its shared helpers and state. It holds the inner progress
 * width from the last layout and a minimum width read from resources. applyMedia chooses which
 * view shows the game art, and applyProgressLayout sizes the bar views on a RoomCardBinding.
 * Subclass configure overrides mix both helpers with their own sizes, drawables and title colours.
 * getContentWidth reflects only the latest applyProgressLayout call, and resetStyle sets it back
 * to 0.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.rpx
import com.lanlatix.weparty.R
import app.ui.binding11.RoomCardBinding
import ext.isMp4File
import ext.isSvgaFile
import ext.isTcmp4File
import app.ui.visibility.show
import resource.ResourceUtils

/**
 * 基础样式类，提供通用功能
 */
open class BaseGameLoadingStyle : GameLoadingStyle {
    /**
     * Inner progress width from the most recent applyProgressLayout call; it is 0 until one runs
     * and again after resetStyle.
     */
    private var contentWidth: Int = 0;
    /**
     * Read once when the style object is constructed and fixed for that object's life.
     */
    private val progressMinWidth: Float = ResourceUtils.getDimension(R.dimen.web_loading_progress_min_width)

    override fun getContentWidth(): Int = contentWidth
    override fun getProgressMinWidth(): Float = progressMinWidth

    /**
     * Forgets the content width measured for the last game, so the next style sets it afresh.
     */
    override fun resetStyle() {
        contentWidth = 0
    }

    /**
     * Progress bar with a frame image around an inner bar, as the game styles describe it:
     * progressBarYDistance is the bar's distance below the title, contentSize the inner bar's size,
     * padding the frame's inset on each side, radius the corner radius of both (0: square).
     */
    protected fun applyProgressLayout(
        binding: RoomCardBinding,
        progressBarYDistance: Int = 30.rpx,
        contentSize: IntArray = intArrayOf(229.rpx, 15.rpx),
        padding: Point = Point(5.rpx, 4.rpx),
        radius: Int = 0,
        progressBarBg: Int = R.drawable.web_progress_bg_teen_patti,
        progressBg: Int = R.drawable.game_loading_progress_teen_patti
    ) {
        // This overload grows the frame around the inner bar, so the inner width is contentSize[0]
        // itself and the frame is contentSize[0] + 2×padding.x wide, e.g. 229.rpx + 2×5.rpx with
        // the defaults.
        this.contentWidth = contentSize[0]
        // One provider serves both views; getOutline reads each view's own size when asked, so
        // each still gets its own rounded rectangle, clipped only when radius is positive.
        val outline = RoundOutlineProvider(radius)
        binding.progressBgIv.apply {
            setImageResource(progressBarBg)
            outlineProvider = outline
            clipToOutline = radius > 0
            // The cast requires a ConstraintLayout parent; other params would throw
            // ClassCastException.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin = progressBarYDistance
                this.width = contentSize[0] + padding.x * 2
                this.height = contentSize[1] + padding.y * 2
            }
        }
        binding.progressContentIv.apply {
            setImageResource(progressBg)
            outlineProvider = outline
            clipToOutline = radius > 0
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginStart = padding.x
                this.topMargin = padding.y
                this.height = contentSize[1]
            }
        }
    }

    private class RoundOutlineProvider(private val radius: Int) : android.view.ViewOutlineProvider() {
        override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }

    /**
     * 应用进度条样式，提供默认参数值
     */
    protected fun applyProgressLayout(
        binding: RoomCardBinding,
        topMargin: Int = 30.rpx,
        progressBgSize: IntArray = intArrayOf(239.rpx, 25.rpx), // 背景尺寸
        progressLayoutPoint: Point = Point(5.rpx, 4.rpx), // 内容边距
        contentHeight: Int = 15.rpx, // 内容高度
        progressBgRes: Int = R.drawable.web_progress_bg_teen_patti, // 背景资源
        progressContentRes: Int = R.drawable.game_loading_progress_teen_patti, // 内容资源，0 表示清空
        lightAnim: String = "web_loading_light.svga", // 光效资源
        lightSize: IntArray = intArrayOf(36.5f.rpx, 52.rpx), // 光效尺寸
        dividerMarginEnd: Int = 2.rpx // 进度锚点 margin end
    ) {
        // 进度条内容宽度计算
        this.contentWidth = progressBgSize[0] - (progressLayoutPoint.x * 2)
        // 进度条背景
        binding.progressBgIv.apply {
            setImageResource(progressBgRes)
            // Here the frame size is given and the inner width stored above is derived from it,
            // e.g. 239.rpx − 2×5.rpx with the defaults; the inner view's width is not set, only
            // its insets and height.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The right-hand topMargin is the function parameter, since a parameter outranks
                // the receiver's property in Kotlin name lookup.
                this.topMargin = topMargin
                // 更新宽度高度
                this.width = progressBgSize[0]
                this.height = progressBgSize[1]
            }
        }
        // 进度条内容
        binding.progressContentIv.apply {
            // A progressContentRes of 0 clears the inner image instead of passing 0 to
            // setImageResource.
            if (progressContentRes != 0) {
                setImageResource(progressContentRes)
            } else {
                setImageDrawable(null)
            }

            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // 更新内容边距
                this.marginStart = progressLayoutPoint.x
                this.topMargin = progressLayoutPoint.y

                // 更新内容的高度
                this.height = contentHeight
            }
        }
        // 光区域
        binding.loadingLight.apply {
            // Only the light's animation and size change; its position constraints stay as they
            // were.
            setAsset(lightAnim, null)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.width = lightSize[0]
                this.height = lightSize[1]
            }
        }
        // 进度锚点
        binding.vProgressAnchor.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginEnd = dividerMarginEnd
            }
        }
    }

    /**
     * 应用媒体内容，提供默认参数值
     */
    protected fun applyMedia(
        binding: RoomCardBinding,
        iconUrl: String?,
        imageRes: Int = 0,
        svgaAsset: String? = null,
    ) {
        // Sources are tried in order: non-empty iconUrl, then svgaAsset, then non-zero imageRes,
        // and the first match wins. If none applies nothing is shown, and no view is hidden here,
        // so earlier visibility stays.
        when {
            !iconUrl.isNullOrEmpty() -> {
                // Urls the ext helpers recognise as tcmp4, mp4 or svga play in svgaLoading; any
                // other url loads as a still image into gameIv.
                if (iconUrl.isTcmp4File() ||
                    iconUrl.isMp4File() ||
                    iconUrl.isSvgaFile()
                ) {
                    binding.svgaLoading.show()
                    binding.svgaLoading.setUrl(iconUrl)
                } else {
                    binding.gameIv.show()
                    binding.gameIv.setImageUrl(iconUrl)
                }
            }

            // 加载资源
            svgaAsset != null -> {
                binding.svgaLoading.show()
                binding.svgaLoading.setAsset(svgaAsset, null)
            }

            imageRes != 0 -> {
                binding.gameIv.show()
                binding.gameIv.setActualImageResource(imageRes)
            }
        }
    }

    override fun configure(binding: RoomCardBinding, iconUrl: String?) {
        // 默认实现
        applyMedia(binding, iconUrl)
        applyProgressLayout(binding, topMargin = 30.rpx)
        // This call writes the same views again, so its 280.rpx×21.rpx frame, insets and 13.rpx
        // height remain, and contentWidth ends as 280.rpx − 2×4.5f.rpx.
        applyProgressLayout(
            binding,
            progressBgSize = intArrayOf(280.rpx, 21.rpx), // 背景尺寸
            progressLayoutPoint = Point(4.5f.rpx, 2.rpx), // 内容边距
            contentHeight = 13.rpx // 内容高度
        )

    }
}
