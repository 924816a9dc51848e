/*
 * Declares the init_profile_complete event with an empty action, a source enum holding
 * region_changed, and bindings for source, str_key_1 and str_key_2, the same shape as the
 * enter_app event.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class InitProfileCompleteStatEvent : StatisticsEvent("init_profile_complete") {

    enum class Source(override val value: String, val desc: String): ValueProvider {
        REGION_CHANGE("region_changed", "user region async changed")
    }

    override val action: ValueProvider = Action.EMPTY

    val sourceParam: ParamBinding = ParamBinding("source")

    val strKey1Param: ParamBinding = ParamBinding("str_key_1")

    val strKey2Param: ParamBinding = ParamBinding("str_key_2")
}
