package anim

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * A wobble: the value swings past its target and back twice, each swing smaller, and settles on
 * the target at the end (the share button's shake).
 */
class RotationInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input.coerceIn(0f, 1f)
        return t + (sin(t * 4f * PI.toFloat()) * (1f - t) * 0.5f)
    }
}
