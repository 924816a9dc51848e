/*
 * Declares the enter_app event with an empty action, a source enum whose one value is
 * region_changed, and three parameter bindings named source, str_key_1 and str_key_2.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class EnterAppEvent : StatisticsEvent("enter_app") {

    enum class Source(override val value: String, val desc: String): ValueProvider {
        REGION_CHANGE("region_changed", "user region async changed")
    }

    override val action: ValueProvider = Action.EMPTY

    val sourceParam: ParamBinding = ParamBinding("source")

    val strKey1Param: ParamBinding = ParamBinding("str_key_1")

    val strKey2Param: ParamBinding = ParamBinding("str_key_2")
}
