/*
 * On every animation frame, blends two gradient colors from fromStyle toward targetStyle by the
 * animated fraction and writes them into the switcher's background drawable.
 */
package ui.anim

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import com.lanlatix.weparty.room.attr.widget.RoomMicModeSwitcher

class MicModeColorUpdater(
    val evaluator: ArgbEvaluator,
    val fromStyle: IntArray,
    val targetStyle: IntArray,
    val switcher: RoomMicModeSwitcher,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val activeColors = RoomMicModeSwitcher.activeColors
        val colors = IntArray(2)
        val fraction = animation.animatedFraction
        // Only indices 0 and 1 are read, so both arrays need at least two entries; fraction 0
        // yields the from colors and fraction 1 the target colors.
        colors[0] = evaluator.evaluate(fraction, fromStyle[0], targetStyle[0]) as Int
        colors[1] = evaluator.evaluate(fraction, fromStyle[1], targetStyle[1]) as Int
        switcher.backgroundDrawable.setColors(colors)
    }
}
