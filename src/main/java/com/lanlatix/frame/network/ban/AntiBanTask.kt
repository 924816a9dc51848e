/*
 * Runs a deferred step chosen by taskType: TASK_ANTI_BAN disables the NetAntiBanManager target and
 * reschedules its refresh five minutes later, while any other value casts the target for another
 * call.
 */
package com.lanlatix.frame.network.ban

import com.tencent.tcmediax.tceffectplayer.player.o

class AntiBanTask(val target: Any, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            TASK_ANTI_BAN -> {
                (target as NetAntiBanManager).apply {
                    isEnabled = false
                    refreshCallback.let {
                        // Cancelling first keeps only one pending refresh rather than stacking one
                        // per run.
                        cancelPost(it)
                        postDelayed(it, 5 * 60 * 1000L)
                    }
                }
            }
            else -> {
                o.b.SS5s(target as o.b)
            }
        }
    }

    companion object {
        const val TASK_ANTI_BAN = 0
    }
}
