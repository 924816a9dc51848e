package app.effect.dynamic

import android.graphics.Paint

/**
 * 文本动态数据
 */
data class DynamicAnimText(
    /**
     * 文本内容
     */
    val text: String = "",
    /**
     * 文本颜色
     */
    val colorInt: Int? = null,
    /**
     * 文本颜色字符串
     */
    val color: String = "",
    /**
     * 字体大小(单位px)
     */
    val fontSizePx: Int = 0,
    /**
     * 是否加粗
     */
    val fontBold: Boolean = false,
    /**
     * 字体粗细
     */
    val fontWeight: Int? = null,
    /**
     * 对齐方式
     */
    val textAlignment: Paint.Align = Paint.Align.CENTER
)
