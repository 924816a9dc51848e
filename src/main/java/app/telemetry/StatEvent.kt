/*
 * StatisticsEvent whose action value comes from the "action" entry of the request's events map, or
 * an empty string when that key is absent.
 */
package app.telemetry

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class StatEvent(req: StatReqData, eventId: String) : StatisticsEvent(eventId) {

    override val action: ValueProvider = ActionValue(req)

    class ActionValue(req: StatReqData): ValueProvider {
        val action: String = req.events["action"] ?: ""

        override val value: Any
            get() = action
    }
}
