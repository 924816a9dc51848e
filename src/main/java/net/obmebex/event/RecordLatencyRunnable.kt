/*
 * Runnable that adds one latency sample to an event's count, total, max and min. It calls report
 * once six or more samples are counted.
 */
package net.obmebex.event

import com.lanlatix.frame.network.stat.NetQualityStatEvent

class RecordLatencyRunnable(private val event: NetQualityStatEvent, private val latency: Long) :
    Runnable {

    override fun run() {
        event.sampleCount++
        event.totalTime += latency
        if (latency > event.maxTime) {
            event.maxTime = latency
        }
        // After a reset, minTime is Long.MAX_VALUE, so the first sample always becomes the
        // minimum.
        if (latency < event.minTime) {
            event.minTime = latency
        }
        // Report once six samples have been collected
        if (event.sampleCount >= 6) {
            event.report()
        }
    }
}
