package com.lanlatix.frame.commonui.widget.switchbutton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An on/off switch drawn as a rounded track (coloured when on, grey when off). A tap flips it and
 * reports the change as the user's; setting isChecked in code reports it with fromUser false, so a
 * listener can tell its own writes from taps.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Told of every change of the checked state. */
    interface OnCheckChangedListener {
        fun onChecked(isChecked: Boolean, fromUser: Boolean)
    }

    private var listener: OnCheckChangedListener? = null

    private var checked = false

    var isChecked: Boolean
        get() = checked
        set(value) = setChecked(value, fromUser = false)

    init {
        isClickable = true
        showState()
        setOnClickListener { setChecked(!checked, fromUser = true) }
    }

    fun setCheckChangedListener(listener: OnCheckChangedListener?) {
        this.listener = listener
    }

    private fun setChecked(value: Boolean, fromUser: Boolean) {
        if (checked == value) return
        checked = value
        showState()
        listener?.onChecked(value, fromUser)
    }

    private fun showState() {
        setImageDrawable(GradientDrawable().apply {
            cornerRadius = TRACK_RADIUS * resources.displayMetrics.density
            setColor(if (checked) COLOR_ON else COLOR_OFF)
            setSize((TRACK_WIDTH * resources.displayMetrics.density).toInt(), (TRACK_HEIGHT * resources.displayMetrics.density).toInt())
        })
        isSelected = checked
    }

    private companion object {
        const val COLOR_ON = 0xFF7B4DFF.toInt()
        const val COLOR_OFF = 0xFFCCCCCC.toInt()
        const val TRACK_WIDTH = 44f
        const val TRACK_HEIGHT = 24f
        const val TRACK_RADIUS = 12f
    }
}
