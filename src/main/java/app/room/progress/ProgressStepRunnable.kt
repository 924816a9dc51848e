package app.room.progress

import com.lanlatix.weparty.room.member.manager.ProgressiveManager

/**
 * Moves the manager on to the step after its current one.
 */
class ProgressStepRunnable(val manager: ProgressiveManager) : Runnable {
    override fun run() {
        // Reads the step at run time, so each run advances one past whatever step the manager
        // holds then.
        manager.advanceToStage(manager.currentStage + 1)
    }
}
