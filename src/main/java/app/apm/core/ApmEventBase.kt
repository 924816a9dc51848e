/*
 * Base for APM statistics events, each built on StatisticsEvent with "apm" and carrying its name
 * and description as an ApmActionInfo action.
 */
package app.apm.core

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

abstract class ApmEventBase(name: String, desc: String) :
    StatisticsEvent("apm") {
    override val action: ValueProvider = ApmActionInfo(name, desc)
}
