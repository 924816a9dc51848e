/*
 * Compact timer badge that inflates its binding into itself, draws a fixed background with 12 dp
 * horizontal and 10 dp vertical padding, and exposes setters for the status icon and time label.
 */
package com.lanlatix.weparty.room.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.RoomActivityTimerBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R

class ActivityTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding = RoomActivityTimerBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_timer_view_bg)
        setPadding(
            ScreenUtil.dpToPx(12f),
            ScreenUtil.dpToPx(10f),
            ScreenUtil.dpToPx(12f),
            ScreenUtil.dpToPx(10f)
        )
    }

    fun setStatusIcon(drawableRes: Int) {
        binding.iconView.setImageResource(drawableRes)
    }

    fun setTime(text: String) {
        binding.labelText.text = text
    }
}
