package app.animation.duration

import app.animation2.AnimationBackend

/**
 * Class used to calculate the duration of an animation
 */
class AnimationDurationCalculator(val animationInformation: AnimationBackend) {

    // -1 until the duration has been computed once
    var cachedDuration = -1L

    /**
     * Sums every frame duration once and reuses it, so later changes to the backend's frames or
     * loop count are not seen.
     */
    fun getDuration(): Long {
        if (cachedDuration != -1L) return cachedDuration
        cachedDuration = 0L
        (0 until animationInformation.frameCount).forEach {
            cachedDuration += animationInformation.getFrameDuration(it)
        }
        return cachedDuration
    }
}
