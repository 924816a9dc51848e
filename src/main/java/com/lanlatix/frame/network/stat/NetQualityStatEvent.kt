/*
 * Collects timing samples for one network quality action and reports them as a statistics event.
 * Callers fill the counters; report() posts a task that copies min, max, average and count into
 * the bound params, reports, then posts a ResetStatRunnable for this event.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider
import net.obmebex.event.ResetStatRunnable

class NetQualityStatEvent(action: Action) : StatisticsEvent("net_obmebex") {

    override val action: ValueProvider = action

    var eventCount: Int = 0

    var maxTime: Long = 0

    /**
     * Starts at Long.MAX_VALUE so that any recorded time is smaller and can replace it.
     */
    var minTime = Long.MAX_VALUE

    var totalTime: Long = 0

    var sampleCount: Int = 0

    val minTimeStat: ParamBinding = ParamBinding("min_time")
    val maxTimeStat: ParamBinding = ParamBinding("max_time")
    val avgTimeStat: ParamBinding = ParamBinding("avg_time")
    val countStat: ParamBinding = ParamBinding("count")

    override fun report() {
        postDelayed({
            // Nothing is reported until at least one sample was recorded
            if (sampleCount > 0) {
                minTimeStat.value = minTime
                maxTimeStat.value = maxTime
                // Integer division, reached only after the sampleCount guard, so it truncates:
                // totalTime 10 over 3 samples gives 3.
                avgTimeStat.value = totalTime / sampleCount
                countStat.value = eventCount

                super.report()
                this.postDelayed(ResetStatRunnable(this), 0L)
            }
        }, 0)
    }

    enum class Action private constructor(override val value: String, val desc: String) : ValueProvider {
        RTT("rtt", "rtt"),
        PING("ping", "ping")
    }
}
