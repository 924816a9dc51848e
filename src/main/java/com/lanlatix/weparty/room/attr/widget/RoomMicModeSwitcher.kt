/*
 * Shows a mode label with a left icon on a rounded gradient drawable and sets the gradient either
 * at once or through a 1.5-second animator. Both setters show the same chat text whatever mode is
 * passed; starting an animation or resetting cancels any earlier animator.
 */
package com.lanlatix.weparty.room.attr.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ui.anim.MicModeColorUpdater
import com.lanlatix.weparty.room.databinding.LayoutRoomMicModeSwitchViewBinding
import com.lanlatix.frame.util.setDrawableLeft
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import resource.ResourceUtils

class RoomMicModeSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutRoomMicModeSwitchViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept so the next animation or setDefaultType can cancel it; it is set to null after a
     * cancel.
     */
    private var colorAnimator: ValueAnimator? = null

    /**
     * Set as the label's background in init, so changing its colors recolors the label.
     */
    val backgroundDrawable = GradientDrawable().apply {
        cornerRadius = ScreenUtil.dpToPx(12f).toFloat()
        orientation = GradientDrawable.Orientation.TL_BR
    }

    init {
        binding.tvMicMode.apply {
            background = backgroundDrawable

            // left icon
            setDrawableLeft(R.drawable.room_type_switch_ic)
        }
    }

    /**
     * With needAnim false the animator still runs, but from the active colors to themselves; with
     * true it goes from the inactive pair to the active pair.
     */
    fun setMicMode(micMode: RoomMicMode, needAnim: Boolean) {
        if (!needAnim) {
            animateGradient(
                startColors = activeColors,
                endColors = activeColors
            )
        } else {
            animateGradient(
                startColors = inactiveColors,
                endColors = activeColors
            )
        }

        binding.tvMicMode.text = ResourceUtils.getString(R.string.room_type_chat_short)
    }

    private fun animateGradient(startColors: IntArray, endColors: IntArray) {
        if (colorAnimator != null) {
            colorAnimator?.cancel()
            colorAnimator = null
        }

        val colorEvaluator = ArgbEvaluator()
        // Animates a fraction from 0 to 1; the updater gets the evaluator, both color arrays and
        // this view.
        colorAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            addUpdateListener(MicModeColorUpdater(colorEvaluator, startColors, endColors, this@RoomMicModeSwitcher))
            start()
        }
    }

    /**
     * Sets the active colors with no animation, cancelling any running animator first.
     */
    fun setDefaultType(micMode: RoomMicMode) {
        colorAnimator?.apply {
            cancel()
            colorAnimator = null
        }

        backgroundDrawable.colors = activeColors
        binding.tvMicMode.text = ResourceUtils.getString(R.string.room_type_chat_short)
    }

    companion object {
        val activeColors = intArrayOf(Color.parseColor("#ff7571ef"), Color.parseColor("#ff58b9ee"))
        private val inactiveColors = intArrayOf(Color.parseColor("#ff5b5b65"), Color.parseColor("#ff90929a"))
    }
}
