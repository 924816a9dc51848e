/*
 * Ends the bell: it cancels the float view's countdown if there is one, then dismisses the view
 * with an empty string.
 */
package com.lanlatix.weparty.room.invite.view

/**
 * 铃铛消失任务
 */
class InvitedBellDismissRunnable(val floatView: InvitedBellFloatView) : Runnable {
    override fun run() {
        floatView.apply {
            // 取消计时
            countdownTimer?.cancel()
            dismiss("")
        }
    }
}
