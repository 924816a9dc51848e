package app.telemetry

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * The eventId argument is passed as-is, separately from req.eventId.
 */
class StatEvent(req: StatReqData, eventId: String) : StatisticsEvent(eventId) {

    private val action: ActionValue = ActionValue(req)

    override fun getAction(): ValueProvider? {
        return action
    }

    class ActionValue(req: StatReqData): ValueProvider {
        /**
         * A missing "action" key yields an empty string, never null.
         */
        val action: String = req.events["action"] ?: ""

        override fun getValue(): Any? {
            return action
        }
    }
}
