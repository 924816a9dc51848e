/*
 * Base for statistics events: subclasses fill a thread-safe params map, often through
 * ParamBinding, and report() captures the time and submits the event as an EventReportTask to a
 * thread pool, which sends it to each destination in reportTypes.
 */
package com.lanlatix.frame.statistics

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.statistics.report.statConfig
import java.util.concurrent.ConcurrentHashMap

abstract class StatisticsEvent(open val eventId: String) : BaseFrame<FrameState>(), ActionProvider {

    open val reportTypes: List<ReportType> = statConfig.enabledReportTypes

    /**
     * ConcurrentHashMap rejects null values, so nulls are removed or filtered out before writing.
     */
    val params = ConcurrentHashMap<String, Any>()

    open val extraParam: StatClientError? = null

    open fun report() {
        val timestamp = System.currentTimeMillis()
        Dispatcher.threadPoolExecutor.submit(EventReportTask(this, timestamp))
    }

    inner class ParamBinding(private val key: String) {
        private var current: Any? = null

        /**
         * The last value set; assigning it is the same as setValue.
         */
        var value: Any?
            get() = current
            /**
             * The JVM name avoids a clash between this setter and the setValue function, which
             * have the same signature.
             */
            @JvmName("assignValue") set(v) = setValue(v)

        fun setValue(v: Any?) {
            if (v == null) {
                params.remove(key)
            } else {
                // A ValueProvider is stored as its value, while current keeps the object that was
                // passed in.
                val valueProvider = v as? ValueProvider
                if (valueProvider != null) {
                    params[key] = valueProvider.value
                } else {
                    params[key] = v
                }
            }
            current = v
        }

        /**
         * Same as setValue; most events write their params this way.
         */
        fun set(v: Any?) = setValue(v)

        /** Same as setValue, in call form: `event.key(value)`. */
        operator fun invoke(v: Any?) = setValue(v)
    }

    fun putParams(map: Map<String, Any?>) {
        params.putAll(map.filterValues { it != null }.map { it.key to it.value!! })
    }
}
