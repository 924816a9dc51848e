package com.lanlatix.weparty.norvovo.widget

/**
 * Turns the waiting view by half a turn and schedules itself again.
 */
internal class WaitingRotateTask(private val waitingView: NorvoVoWaitingView) : Runnable {
    /**
     * Repeats every 600 ms: 300 ms turning, 300 ms still.
     */
    override fun run() {
        waitingView.animate()
            .rotationBy(180f)
            .setDuration(300L)
            .start()
        val updator = waitingView.rotateTask
        // Removing first keeps a single pending rotation.
        waitingView.removeCallbacks(updator)
        waitingView.postDelayed(updator, 600L)
    }
}
