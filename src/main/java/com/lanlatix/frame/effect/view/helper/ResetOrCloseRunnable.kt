package com.lanlatix.frame.effect.view.helper

internal class ResetOrCloseRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
                    0 -> {
                        val helper = target as WeVapAnimViewHelper
                        // Replay when another file was requested during playback
                        if (helper.pendingFilePath != null && helper.pendingFilePath != helper.filePath) {
                            helper.startPlay()
                            return
                        }
                        // The end is reported only when no replay was started.
                        helper.listener?.onPlayEnd()
                    }
                    // Closes quietly, as Guava's ClosingFuture does: a failure to close is ignored.
                    else -> try {
                        (target as AutoCloseable).close()
                    } catch (e: Exception) {
                    }
                }
    }
}
