/*
 * Counts down once in one-second ticks that do nothing. When it finishes, it asks the GameComp's
 * rocket view model for the room owner's rocket progress and observes the result through
 * RoomRocketInfoCallback.
 */
package com.lanlatix.weparty.room.game

import android.os.CountDownTimer
import com.lanlatix.weparty.module.room.RoomModule

class RocketCountdownTimer(
    millisInFuture: Long,
    private val gameComp: GameComp,
) : CountDownTimer(
    millisInFuture,
    1000
) {

    override fun onTick(millisUntilFinished: Long) {
        // ignore
    }

    override fun onFinish() {
        // Nothing is fetched unless isFinishedOrDetached is true and the room has an owner id. A
        // null rocket view model also skips the fetch.
        if (gameComp.isFinishedOrDetached) {
            val ownerId = RoomModule.getOwnerId() ?: return
            gameComp.rocketViewModel?.fetchRocketProgress(ownerId, false)
                ?.observe(gameComp.viewLifecycleOwner, RoomRocketInfoCallback(gameComp))
        }
    }
}
