/*
 * Defines the "blacklist" analytics event, with a "btn" parameter binding and the button codes it
 * can carry.
 */
package com.lanlatix.weparty.setting.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class BlackListStatEvent(override val action: CommonEventValue.Action) : StatisticsEvent("blacklist") {
    val buttonKey = ParamBinding("btn")

    /**
     * Each entry exposes its code through ValueProvider.value, and desc is a readable label.
     */
    enum class Btn(override val value: String, val desc: String) : ValueProvider {

        AVATAR("1", "头像"),
        DELETE("2", "移除黑名单"),
    }
}
