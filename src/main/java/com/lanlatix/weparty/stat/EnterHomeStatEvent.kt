/*
 * Declares the enter_home event, which sets only an empty action and adds no parameters.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class EnterHomeStatEvent : StatisticsEvent("enter_home") {

    override val action: ValueProvider = Action.EMPTY
}
