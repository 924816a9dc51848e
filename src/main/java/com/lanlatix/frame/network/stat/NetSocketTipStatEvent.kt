/*
 * Reports a statistics event with the id net_socket_error_tip, which the shown code only ever
 * sends with the LOG action.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * 数据上报事件-Net socket tip弹出
 */
class NetSocketTipStatEvent(override val action: StatAction): BaseStatEvent(eventId = "net_socket_error_tip") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        LOG("socket_log", "输出log"),
    }

    companion object {
        /**
         * Builds a new event on each call and sends it asynchronously, so it returns without
         * waiting for the report.
         */
        fun logSocketTip() {
            NetSocketTipStatEvent(Action.LOG).reportAsync()
        }
    }
}
