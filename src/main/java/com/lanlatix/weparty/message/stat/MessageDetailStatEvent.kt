/*
 * Describes the message_detail statistics event: the action comes from the constructor, and each
 * ParamBinding names one parameter key reported with it.
 */
package com.lanlatix.weparty.message.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class MessageDetailStatEvent(override val action: Action) : StatisticsEvent("message_detail") {
    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        /**
         * The value "1" is what gets reported for the send-message button.
         */
        SEND_MSG("1", "发送消息")
    }

    val btn = ParamBinding("btn")
    val result = ParamBinding("result")
    val error = ParamBinding("error")
    val opUid = ParamBinding("op_uid")

    /**
     * 消息来源
     */
    val source = ParamBinding("source")
}
