/*
 * Accepts every uid unless the room's mic setting is mute-locked; with mute lock on, only the self
 * uid passes.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

internal class SpeakingSelfUserFilter(private val controller: WPSeatController) : (Long) -> Boolean {
    override fun invoke(uid: Long): Boolean {
        return !controller.ctx.roomInfo().micSetting().isMuteLocked() || controller.ctx.selfInfo().uid() == uid
    }
}
