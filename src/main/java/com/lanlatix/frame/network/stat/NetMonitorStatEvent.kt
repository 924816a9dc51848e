/*
 * Statistics event named net_monitor for traffic volume, with one action and slots for uri, host,
 * amount, duration, protocol, version flag, error and an x_amz_cf_id value.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 网络流量统计
 */
internal class NetMonitorStatEvent(
    override val action: Action
): StatisticsEvent("net_monitor") {

    val uriParam = ParamBinding("uri")
    val hostParam = ParamBinding("host")
    val amountParam = ParamBinding("amount")
    val durationParam = ParamBinding("duration")
    val protocolParam = ParamBinding("protocol")
    val newVersionParam = ParamBinding("new_version")
    val xAmzCfIdParam = ParamBinding("x_amz_cf_id")
    val errorParam = ParamBinding("error")

    /**
     * The action value is "1", not a name like the actions of the other network events.
     */
    enum class Action(override val value: String, val desc: String): ValueProvider {
        // 网络流量
        TRAFFIC("1", "网络流量");
    }
}
