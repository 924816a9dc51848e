/*
 * Statistics event named net_dns_v4 for name resolution, with actions for finished requests,
 * cookie loading and bootstrap lookups. The Source enum tells the system resolver apart from DoH,
 * and the parameter slots hold the uri, host, timing, error, result and three generic strings.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * DNS解析相关事件(请求完成，加载cookie，doH IP刷新)
 */
internal class NetDnsStatEvent(
    override val action: Action
): StatisticsEvent("net_dns_v4") {

    val sourceParam = ParamBinding("source")
    val uriParam = ParamBinding("uri")
    val hostParam = ParamBinding("host")
    val durationParam = ParamBinding("duration")
    val errorParam = ParamBinding("error")
    val resultParam = ParamBinding("result")
    val strParam1 = ParamBinding("str_key_1")
    val strParam2 = ParamBinding("str_key_2")
    val strParam3 = ParamBinding("str_key_3")

    /**
     * BOOTSTRAP_LOOKUP is reported as "bootstrap_lookup", although its label calls it a DoH IP
     * refresh.
     */
    enum class Action(override val value: String, val desc: String): ValueProvider {
        // 请求完成
        REQUEST_FINISH("request_finish", "请求完成"),
        // 加载cookie
        LOAD_COOKIE("load_cookie", "加载cookie"),
        // doH IP刷新
        BOOTSTRAP_LOOKUP("bootstrap_lookup", "doH IP刷新");
    }

    /**
     * Only two resolver kinds exist; the value for DOH is spelled "doH", so string matching must
     * keep that mixed case.
     */
    enum class Source(override val value: String, val desc: String): ValueProvider {
        // 系统
        SYSTEM("system", "system"),
        // doh
        DOH("doH", "doH");
    }
}
