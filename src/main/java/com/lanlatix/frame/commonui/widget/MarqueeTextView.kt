/*
 * Keeps a single-line TextView scrolling as a marquee without real focus. isFocused reports the
 * marqueeEnable flag, and losses of view or window focus are not passed on. Layout and text
 * direction are fixed from the app language read once at construction.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.util.ScreenUtil

/**
 * 跑马灯文本, 无需获取焦点即可滚动, 并强制设置布局方向和文本方向
 */
open class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0,
) : AppCompatTextView(context, attr, defStyle) {

    /**
     * Read once, so a language change leaves existing views in their old direction.
     */
    private val isLtr = !ScreenUtil.isRtlLanguage()

    /**
     * Setting this property alone leaves ellipsize unchanged. setMarqueeEnable updates both
     * together.
     */
    var marqueeEnable = true

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
        setSingleLine()
    }

    override fun getLayoutDirection(): Int {
        return if (isLtr) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
    }

    override fun getTextDirection(): Int {
        return if (isLtr) View.TEXT_DIRECTION_LTR else View.TEXT_DIRECTION_RTL
    }

    /**
     * TextView runs the marquee only while it reports focus, so returning the flag lets it scroll
     * unfocused.
     */
    override fun isFocused(): Boolean {
        return marqueeEnable
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Focus loss is not forwarded, so TextView never sees the view as unfocused and the
        // marquee keeps running.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }

    /**
     * @param marqueeEnable 跑马灯是否开启
     * @param ellipsizeWhenDisable 跑马灯关闭时, 文本显示的样式
     */
    fun setMarqueeEnable(marqueeEnable: Boolean, ellipsizeWhenDisable: TextUtils.TruncateAt) {
        if (marqueeEnable) {
            this.marqueeEnable = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
        } else {
            this.marqueeEnable = false
            ellipsize = ellipsizeWhenDisable
        }
    }
}
