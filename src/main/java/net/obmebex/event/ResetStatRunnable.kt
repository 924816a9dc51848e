package net.obmebex.event

import com.lanlatix.frame.network.stat.NetQualityStatEvent

class ResetStatRunnable(private val event: NetQualityStatEvent) : Runnable {

    override fun run() {
        // Clears every counter so the next batch of samples starts afresh; the minimum goes back to
        // Long.MAX_VALUE so the first sample becomes it.
        event.apply {
            sampleCount = 0
            totalTime = 0
            maxTime = 0
            minTime = Long.MAX_VALUE
            eventCount = 0
        }
    }
}
