/*
 * A statistics event that passes "storage" to StatisticsEvent and fixes its action to
 * CommonEventValue.Action.EMPTY.
 */
package app.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class StatisticsReporter : StatisticsEvent("storage") {
    override val action: ValueProvider = CommonEventValue.Action.EMPTY
}
