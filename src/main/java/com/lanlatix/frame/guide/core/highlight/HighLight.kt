/*
 * Abstract contract for one cut-out region of a guide overlay: a drawer asks for the shape, then
 * sizes it from the highlight rect plus either the radius or the corner radius, while hasTarget
 * and reset let callers test for and clear the target.
 */
package com.lanlatix.frame.guide.core.highlight

import android.graphics.RectF
import android.view.ViewGroup
import guidecomponent.HighLightOptions
import com.lanlatix.frame.guide.core.view.GuideLayout

/**
 * 新手指引 高亮处理类。
 */
abstract class HighLight {
    /**
     * Chooses how the rect is used: CIRCLE draws getRadius around the rect centre, and
     * ROUND_RECTANGLE draws the rect itself with getCornerRadius corners.
     */
    enum class Shape {
        ROUND_RECTANGLE, // 圆角矩形
        CIRCLE,          // 圆形
    }

    /**
     * 高亮对应的 Options
     */
    var options: HighLightOptions? = null

    /**
     * 获取高亮圆半径
     */
    abstract fun getRadius(): Float

    /**
     * 获取高亮圆角半径
     */
    abstract fun getCornerRadius(): Float

    /**
     * 获取高亮形状
     */
    abstract fun getShape(): Shape

    /**
     * 获取高亮的区域
     */
    abstract fun getHighlightRect(guideLayout: GuideLayout): RectF?

    /**
     * 判断对应的高亮控件是否存在
     */
    abstract fun hasTarget(parentView: ViewGroup): Boolean

    /**
     * 重置高亮状态
     */
    abstract fun reset()
}
