/*
 * List action that builds a fixed metric event, two category tags and two numeric values, and
 * reports it through the MonitorDispatcher singleton.
 */
package apm.test.action

import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment
import metrics.transport.MetricEvent
import monitor.MonitorDispatcher

class ReportMetricsAction : ListFragment.Action {
    override fun perform() {
        val category: MutableMap<String, String> =
            HashMap()
        category["key1"] = "value1"
        category["key2"] = "value2"
        val metric: MutableMap<String, Double> =
            HashMap()
        metric["metric1"] = 10.0
        metric["metric2"] = 8.8
        // Every perform sends one event with the same contents.
        MonitorDispatcher.Holder.INSTANCE.report(
            MetricEvent(
                category,
                metric,
                1
            )
        )
    }
}
