package ui

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.CycleInterpolator

/**
 * Shakes the view sideways (a wrong input hint): three swings, each lasting [duration] ms.
 */
fun View.jumpShake(duration: Long) {
    val distance = 10f * resources.displayMetrics.density
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, distance).apply {
        interpolator = CycleInterpolator(3f)
        this.duration = duration * 3
        start()
    }
}
