/*
 * An SVGA view whose layout size is scaled by a ratio of the size recorded on the first call, so
 * ratios replace each other instead of compounding.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.WenextSvgaView

class ScaleSVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WenextSvgaView(context, attrs, defStyle) {

    private var originalWidth  = 0
    private var originalHeight = 0

    fun setRatio(ratio: Float) {
        val params = layoutParams

        // 只有第一次設定，才記住原始大小
        if (originalWidth == 0) {
            originalWidth = params.width
        }
        if (originalHeight == 0) {
            originalHeight = params.height
        }

        // 每次都根據「原始大小」去算
        params.width  = (originalWidth  * ratio).toInt()
        params.height = (originalHeight * ratio).toInt()

        layoutParams = params
    }
}
