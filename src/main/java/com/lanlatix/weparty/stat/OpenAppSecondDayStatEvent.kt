/*
 * Declares the open_app_second_day event, which carries only an empty action and no parameter
 * bindings.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class OpenAppSecondDayStatEvent : StatisticsEvent("open_app_second_day") {

    override val action: ValueProvider = Action.EMPTY
}
