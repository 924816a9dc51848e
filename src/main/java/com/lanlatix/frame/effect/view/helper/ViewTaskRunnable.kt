/*
 * Runs one of two UI tasks chosen by kind. Kind 0 marks a VAP play start. Any other kind casts the
 * target to SendGiftNoticeView and animates it back to scale 1 over 100 ms.
 */
package com.lanlatix.frame.effect.view.helper

import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeView

internal class ViewTaskRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
                    0 -> {
                        val helper = target as WeVapAnimViewHelper
                        // Copying filePath here lets ResetOrCloseRunnable replay at the end only
                        // if filePath changed after this start.
                        helper.pendingFilePath = helper.filePath
                        helper.listener?.onPlayStart()
                    }
                    else -> {
                        // Restore the notice view to its normal scale
                        val helper = target as SendGiftNoticeView
                        helper.binding.root.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(100L)
                            .start()
                    }
                }
    }
}
