/*
 * Defines the statistics event reported under the name level_window, carrying the caller's action
 * and a page parameter; the nested Btn and PAGE enums supply fixed value codes that callers pass
 * as ValueProviders.
 */
package com.lanlatix.weparty.level.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class LevelWindowStatEvent(action: CommonEventValue.Action) : StatisticsEvent("level_window") {

    val pageInfo = ParamBinding("page")

    override val action: ValueProvider = action

    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        AVATAR("0","头像"),
        OK("1","OK按钮"),
    }

    enum class PAGE(override val value: String, val desc: String) : ValueProvider {
        LEVEL_WINDOW("1","等级升级弹窗"),
    }
}
