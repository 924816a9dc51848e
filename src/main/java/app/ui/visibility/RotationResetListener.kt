/*
 * Animator listener that sets the held view's rotation back to 0 whenever an animation ends,
 * including after it is cancelled.
 */
package app.ui.visibility

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 *
 * <p> 旋转动画关闭后重置旋转角度为0
 */
class RotationResetListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.setRotation(0f)
    }
}
