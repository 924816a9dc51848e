/*
 * Runnable that adds one to a NetQualityStatEvent's eventCount.
 */
package net.obmebex.event

import com.lanlatix.frame.network.stat.NetQualityStatEvent

class IncrementRetryRunnable(private val event: NetQualityStatEvent) : Runnable {

    override fun run() {
        event.eventCount++
    }
}
