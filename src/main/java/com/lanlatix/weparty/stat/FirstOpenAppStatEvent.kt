/*
 * Declares the first_open_app event, which carries only an empty action and no parameter bindings.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class FirstOpenAppStatEvent : StatisticsEvent("first_open_app") {

    override val action: ValueProvider = Action.EMPTY
}
