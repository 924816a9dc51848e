/*
 * Defines the statistics event sent under the name "tc_effect". Its only action is initialization,
 * and it declares code and error parameters through ParamBinding.
 */
package com.lanlatix.frame.tceffect.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

@Suppress("unused")
class TCEffectStatEvent(
    override val action: Action,
) : StatisticsEvent("tc_effect") {

    /**
     * 动作
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        INIT("init", "初始化"),
    }

    val code = ParamBinding("code")

    val error = ParamBinding("error")
}
