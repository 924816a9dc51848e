// Stand-in for Firebase Performance Monitoring (firebase-perf, com.google.firebase.perf.session.gauges.MemoryGaugeCollector), which no registry serves.
package com.google.firebase.perf.session.gauges

import com.google.firebase.perf.util.Timer

/**
 * Collects memory gauges; the stand-in collects nothing.
 */
class MemoryGaugeCollector {

    companion object {
        /**
         * Takes one memory sample at timer's time (the SDK's scheduled collection task).
         */
        @JvmStatic
        fun S5sSss5Ss5(collector: MemoryGaugeCollector, timer: Timer) {
        }
    }
}
