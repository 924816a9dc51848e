/*
 * Immutable width and height pair with value equality and a custom toString.
 */
package com.lanlatix.frame.commonui.text

/**
 * 流式布局子项尺寸
 */
data class FlowChildSize(val width: Int, val height: Int) {
    override fun toString(): String = "FastFlowLayoutChildSize(width=$width, height=$height)"
}
