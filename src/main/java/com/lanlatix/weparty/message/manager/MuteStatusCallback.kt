/*
 * Callback that forwards the isAllMuted flag of a MuteStatusNotify to a listener's
 * onMuteStatusChanged.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.datasource.MuteStatusNotify
import listener.MessageListener

internal class MuteStatusCallback(private val data: MuteStatusNotify) : (MessageListener) -> Unit {
    override fun invoke(it: MessageListener) {
        it.onMuteStatusChanged(data.isAllMuted)
    }
}
