/*
 * Describes one socket statistics event, either a connect or a message, with named params for its
 * outcome, error, code, reason, direction, uri, sequence id and cost. The nested enums supply the
 * string values that the action and these params carry.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class NetSocketStatEvent(action: Action) : StatisticsEvent("net_socket") {

    override val action: ValueProvider = action

    val connectResultStat = ParamBinding("connect_result")
    val errorStat = ParamBinding("error")
    val codeStat = ParamBinding("code")
    val reasonStat = ParamBinding("reason")
    val typeStat = ParamBinding("type")
    val uriStat = ParamBinding("uri")
    val seqIdStat = ParamBinding("seq_id")
    val costStat = ParamBinding("cost")

    /**
     * Outcomes are sent as the numeric strings "0" to "3", with a Chinese description kept in
     * desc.
     */
    enum class ConnectResult private constructor(override val value: String, val desc: String) : ValueProvider {
        CONNECTED("0", "已连接"),
        CLOSING("1", "连接关闭中"),
        CLOSED("2", "连接已关闭"),
        FAILURE("3", "连接异常")
    }

    enum class Action private constructor(override val value: String, val desc: String) : ValueProvider {
        CONNECT("connect", "网络连接"),
        MSG("msg", "消息")
    }

    enum class Type private constructor(override val value: String, val desc: String) : ValueProvider {
        SEND("0", "发送"),
        RECEIVE("1", "接收")
    }
}
