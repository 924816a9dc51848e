package com.lanlatix.weparty.level.floatview

// Keeps the headline on screen for a while before it slides out
class DelayedSlideOutRunnable(
    private val floatView: LevelUpgradeHeadlineFloatView,
    private val startX: Float
) : Runnable {

    /**
     * No property is animated; the 5000 ms run only serves as a timer before the slide-out.
     */
    override fun run() {
        floatView.animate()
            .setDuration(5000L)
            .withEndAction(SlideOutRunnable(floatView, startX))
            .start()
    }
}
