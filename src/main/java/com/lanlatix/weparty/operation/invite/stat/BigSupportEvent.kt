/*
 * Defines the statistics event "top_supporter_invite", which carries an action plus result and
 * code parameters. Its enums supply string values through ValueProvider.
 */
package com.lanlatix.weparty.operation.invite.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class BigSupportEvent(action: ValueProvider) : StatisticsEvent(eventId = "top_supporter_invite") {

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        SHOW_BIG_SUPPORT("0", "大R邀请页曝光"),
        SHARE("1", "分享")
    }

    enum class SHARE_RESULT(override val value: String, val desc: String) : ValueProvider {
        SUCCESS("0", "成功"),
        FAIL("1", "失败"),
        CANCEL("2", "取消")
    }

    /**
     * Takes any ValueProvider, so callers are not limited to Action values.
     */
    override val action = action

    val resultParam = ParamBinding(key = "result")

    val codeParam = ParamBinding(key = "code")
}
