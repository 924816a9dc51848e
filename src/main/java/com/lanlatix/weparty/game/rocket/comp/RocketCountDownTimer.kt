/*
 * Counts down a rocket round in one-second ticks and shows the time left as mm:ss in the round
 * header. When it ends, it hides the countdown and reloads rocket progress.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.os.CountDownTimer
import com.lanlatix.weparty.module.room.RoomModule
import java.util.Locale
import app.ui.visibility.hide

class RocketCountDownTimer(
    millisInFuture: Long,
    private val comp: RocketRoundComp
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // 时间显示用 mm:ss
        val totalSeconds = millisUntilFinished / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val timeText = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        comp.roundHeader().tvCountdownTime.text = timeText
    }

    override fun onFinish() {
        // The refresh happens only when this check is true and a room owner id exists.
        if (comp.isFinishedOrDetached()) {
            comp.roundHeader().tvCountdownTimeTips.hide()
            comp.roundHeader().tvCountdownTime.hide()
            RoomModule.getOwnerId()?.let {
                comp.rocketViewModel.fetchRocketProgress(it, true)
            }
        }
    }


}
