/*
 * Accepts every uid when the room's mic setting says mic isn't available; otherwise only uids
 * other than self pass.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

internal class SpeakingOtherUserFilter(private val controller: WPSeatController) : (Long) -> Boolean {
    override fun invoke(uid: Long): Boolean {
        return !controller.ctx.roomInfo().micSetting().isMicAvailable() || controller.ctx.selfInfo().uid() != uid
    }
}
