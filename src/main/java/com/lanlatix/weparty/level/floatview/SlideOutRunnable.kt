/*
 * Slides the headline 300 ms to the side opposite startX, then dismisses it.
 */
package com.lanlatix.weparty.level.floatview

class SlideOutRunnable(
    private val floatView: LevelUpgradeHeadlineFloatView,
    private val startX: Float
) : Runnable {
    override fun run() {
        floatView.animate()
            .translationX(-startX)
            .setDuration(300L)
            .withEndAction(DismissRunnable(floatView)).start()
    }
}
