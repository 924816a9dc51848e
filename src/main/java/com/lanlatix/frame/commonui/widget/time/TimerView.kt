/*
 * Shows a duration as three square cells for hours, minutes and seconds in one horizontal row,
 * with a colon cell between each pair. Cell size, background, text size and text colour start from
 * built-in defaults and can be overridden by XML attributes. The init block then builds the five
 * child views, and these values are fixed from that point on. setDuration splits milliseconds into
 * the three units and writes each one as at least two digits.
 */
package com.lanlatix.frame.commonui.widget.time

import resource.ResourceUtils
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.ScreenUtil

/**
 * 计时器
 */
class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    /**
     * Default sizes are converted to pixels once. They are declared above init so they already
     * hold their defaults before the attribute overrides and the cell builders read them.
     */
    private var itemSize: Int = ScreenUtil.dpToPx(44f)
    private var itemBackground: Int = R.drawable.common_timer_layout_item_bg
    private var itemTextSize: Int = ScreenUtil.spToPx(24f)
    private var itemTextColor: Int = ResourceUtils.getColor(R.color.color_333333)
    private var colonWidth: Int = ScreenUtil.dpToPx(23f)
    
    private val hourView: AppCompatTextView
    private val minuteView: AppCompatTextView
    private val secondView: AppCompatTextView
    
    init {
        if (attrs != null) {
            // Each attribute falls back to the current default when it is absent, and the array is
            // recycled straight after reading.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerView)
            itemSize = typedArray.getDimensionPixelSize(R.styleable.TimerView_item_size, itemSize)
            itemBackground = typedArray.getResourceId(R.styleable.TimerView_item_background, itemBackground)
            itemTextSize = typedArray.getDimensionPixelSize(R.styleable.TimerView_item_text_size, itemTextSize)
            itemTextColor = typedArray.getColor(R.styleable.TimerView_item_text_color, itemTextColor)
            colonWidth = typedArray.getDimensionPixelSize(R.styleable.TimerView_colon_width, colonWidth)
            typedArray.recycle()
        }
        
        orientation = HORIZONTAL
        
        // 创建时分秒计数项
        hourView = createTimeTextView()
        // The addView order fixes the left-to-right layout: hour, colon, minute, colon, second.
        addView(hourView)
        
        // 添加分隔符 ":"
        addView(createColonView())
        
        minuteView = createTimeTextView()
        addView(minuteView)
        
        // 添加分隔符 ":"
        addView(createColonView())
        
        secondView = createTimeTextView()
        addView(secondView)
    }
    
    private fun createTimeTextView(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // Each digit cell is a square of itemSize on each side, so the digits sit in a fixed
            // box whatever their width.
            layoutParams = LayoutParams(itemSize, itemSize).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            // itemTextSize is already in pixels, so the PX unit keeps it from being scaled a
            // second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
            setTextColor(this@TimerView.itemTextColor)
            setBackgroundResource(this@TimerView.itemBackground)
            gravity = Gravity.CENTER
            includeFontPadding = false
        }
    }
    
    private fun createColonView(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // The colon cell is only colonWidth wide but itemSize tall, so its text lines up with
            // the digit squares. It gets no background.
            layoutParams = LayoutParams(this@TimerView.colonWidth, itemSize).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
            setTextColor(this@TimerView.itemTextColor)
            gravity = Gravity.CENTER
            includeFontPadding = false
            text = ":"
        }
    }
    
    /**
     * 设置时间 单位ms
     */
    fun setDuration(durationMs: Long) {
        // The Int divisor is widened to Long. Example: 90,061,000 ms gives 25 hours with 61,000 ms
        // left over, then 1 minute and 1 second, shown as 25:01:01. Hours are not wrapped at 24.
        val hours = durationMs / (1000 * 60 * 60)
        val remainingMs = durationMs % (1000 * 60 * 60)
        val totalMinutes = remainingMs / (1000 * 60)
        val totalSeconds = (remainingMs % (1000 * 60)) / 1000
        
        hourView.text = formatTimeUnit(hours)
        minuteView.text = formatTimeUnit(totalMinutes)
        secondView.text = formatTimeUnit(totalSeconds)
    }
    
    companion object {
        private fun formatTimeUnit(value: Long): String {
            // Single digits get a leading zero, so 7 becomes "07", while 12 stays "12".
            return if (value < 10) "0$value" else "$value"
        }
    }
}
