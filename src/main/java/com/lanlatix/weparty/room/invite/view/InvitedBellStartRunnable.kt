/*
 * Starts the bell's countdown, if one is set, and then a 10-second view animation. The animation's
 * end action runs BellSlideOutTask with the given offset.
 */
package com.lanlatix.weparty.room.invite.view

/**
 * 铃铛启动任务
 */
class InvitedBellStartRunnable(val floatView: InvitedBellFloatView, val offset: Float) : Runnable {
    override fun run() {
        floatView.apply {
            // 开始计时
            countdownTimer?.start()
            // 动画结束后执行滑出任务
            animate()
                .setDuration(10000L)
                .withEndAction(BellSlideOutTask(floatView, offset))
                .start()
        }
    }
}
