/*
 * Statistics event named net_anti_ban_v2 for the backup host service. The constructor fixes one
 * Action, and callers fill the named parameter slots before the event is reported. The slots
 * str_key_1 to str_key_5 and int_key_1 have generic names, so their meaning depends on which
 * Action the caller reports.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 接口防封域名服务的相关事件
 */
internal class NetAntiBanStatEvent(
    override val action: Action
): StatisticsEvent("net_anti_ban_v2") {

    val hostParam = ParamBinding("host")
    val strParam1 = ParamBinding("str_key_1")
    val strParam2 = ParamBinding("str_key_2")
    val strParam3 = ParamBinding("str_key_3")
    val strParam4 = ParamBinding("str_key_4")
    val strParam5 = ParamBinding("str_key_5")
    /**
     * This is the only slot whose key says it is an integer; the other generic slots are string
     * keys numbered 1 to 5.
     */
    val intParam1 = ParamBinding("int_key_1")
    /**
     * The key names error and duration are also used by the DNS, monitor and protocol events.
     */
    val errorParam = ParamBinding("error")
    val durationParam = ParamBinding("duration")

    /**
     * The value field implements ValueProvider and holds the string form of the action, while desc
     * holds a Chinese label; renaming a value changes the identity of the action.
     */
    enum class Action(override val value: String, val desc: String): ValueProvider {
        // 探测成功
        PROBE_SUCCESS("probe_success", "探测成功"),
        // 探测失败
        PROBE_FAILED("probe_failed", "探测失败"),
        // 主机切换
        HOST_SWITCH("host_switch", "主机切换"),
        // 主机丢弃
        HOST_DISCARD("host_discard", "主机丢弃"),
        // 当前主机无效
        CURRENT_HOST_INVALID("current_host_invalid", "当前主机无效"),
        // HostManager被禁用
        HOST_MANAGER_DISABLED("host_manager_disabled", "HostManager被禁用"),
        // 配置获取成功
        CONFIG_FETCH_SUCCESS("config_fetch_success", "配置获取成功"),
        // 配置获取失败
        CONFIG_FETCH_FAILED("config_fetch_failed", "配置获取失败");
    }
}
