/*
 * Defines the "feedback" analytics event, whose "btn" binding carries codes from Btn; COMPLETE,
 * code "1", is its only button.
 */
package com.lanlatix.weparty.setting.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class FeedbackStatEvent(override val action: CommonEventValue.Action) : StatisticsEvent("feedback") {
    val buttonKey = ParamBinding("btn")

    enum class Btn(override val value: String, val desc: String) : ValueProvider {

        COMPLETE("1", "完成"),
    }
}
