package net.obmebex.event

import com.lanlatix.frame.network.stat.NetQualityStatEvent

class ResetStatRunnable(private val event: NetQualityStatEvent) : Runnable {

    override fun run() {
        // Clears every counter so the next batch of samples starts from zero.
        event.apply {
            sampleCount = 0
            totalTime = 0
            maxTime = 0
            minTime = 0
            eventCount = 0
        }
    }
}
