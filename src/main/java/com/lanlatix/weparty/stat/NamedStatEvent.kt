/*
 * Base class for events that need only an id: it hands the id to StatisticsEvent and fixes an
 * empty action.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

open class NamedStatEvent(
    override val eventId: String
) : StatisticsEvent(eventId) {

    override val action: ValueProvider
        get() = Action.EMPTY
}
