/*
 * Keeps a seat only when its index isn't MIC_OFF and it is not empty, not locked and not muted;
 * any failing check rejects it.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import room.notify.MicSeatInfo

internal object SpeakingMicSeatFilter : (MicSeatInfo) -> Boolean {
    override fun invoke(it: MicSeatInfo): Boolean {
        return it.micIndex != MicIndex.MIC_OFF.index && !it.isEmpty() && !it.isLocked() && !it.isMuted()
    }
}
