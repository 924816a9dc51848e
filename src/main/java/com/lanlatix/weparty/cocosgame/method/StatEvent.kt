/*
 * Builds a statistics event with the given name, taking its action value from the request's events
 * map.
 */
package com.lanlatix.weparty.cocosgame.method

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class StatEvent(statReq: StatReq, eventName: String) : StatisticsEvent(eventName) {
    override val action: ValueProvider = StatAction(statReq)

    private class StatAction(statReq: StatReq) : ValueProvider {
        // This is read once at construction, and a missing action key gives an empty string.
        override val value: Any = statReq.events["action"].orEmpty()
    }
}
