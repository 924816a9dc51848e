/*
 * Wraps an on-mic intimacy notify as a function that forwards it to a room listener's onCpChanged.
 */
package com.lanlatix.weparty.couple.manager

import app.family.listener.CpRoomListener
import com.lanlatix.weparty.module.couple.data.IntimacyOnMicNotify

internal class IntimacyOnMicNotifyHandler(
    private val notify: IntimacyOnMicNotify
) : (CpRoomListener) -> Unit {
    override fun invoke(it: CpRoomListener) {
        it.onCpChanged(notify)
    }
}
