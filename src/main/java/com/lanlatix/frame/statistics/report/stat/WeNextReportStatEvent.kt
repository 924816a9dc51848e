/*
 * Statistics event named wenext_report whose action is one of three Action values, each with a
 * wire value and a description, plus an amount parameter.
 */
package com.lanlatix.frame.statistics.report.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class WeNextReportStatEvent(action: Action) : StatisticsEvent("wenext_report") {

    override val action: Action = action

    val amountKey = ParamBinding("amount")

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        REDUCE_DATA("reduce_data", "裁剪数据"),
        CLEAR_DATA("clean_data", "清空数据"),
        SEND_SERVER("send_server", "发送到服务端"),
    }
}
