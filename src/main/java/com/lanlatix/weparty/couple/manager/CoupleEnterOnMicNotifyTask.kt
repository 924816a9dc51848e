/*
 * Waits 500 ms, then passes the held room info to onCpRoomInfoLoaded through the manager's
 * silentInvoke; run must be called from a coroutine.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.family.data.CpRoomInfo
import kotlinx.coroutines.delay

internal class CoupleEnterOnMicNotifyTask(
    private val manager: CoupleManager,
    private val data: CpRoomInfo
) {
    suspend fun run() {
        delay(500)
        manager.silentInvoke {
            it.onCpRoomInfoLoaded(data)
        }
    }
}
