/*
 * Counts down the bell's remaining time in one-second ticks and shows it as minutes and seconds on
 * the time layout. When time runs out, it releases the layout's resources.
 */
package com.lanlatix.weparty.room.invite.view

import android.os.CountDownTimer
import com.lanlatix.frame.util.DateTimeUtils

/**
 * 铃铛倒计时
 */
class InvitedBellCountdownTimer(millisInFuture: Long, val timeLayout: RoomInvitedBellTimeLayout) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // 刷新时间
        timeLayout.binding.countdownText.text = DateTimeUtils.formatMinuteSecond(millisUntilFinished)
    }

    override fun onFinish() {
        timeLayout.releaseResources()
    }

}
