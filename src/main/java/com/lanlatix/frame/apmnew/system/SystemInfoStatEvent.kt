/*
 * Builds the "APM-SystemInfo" statistics event, whose Action code tells whether a report came from
 * scheduled sampling or from a threshold being reached. Fields bind generic int, long, double and
 * string parameter keys by name. On construction, init puts the JVM's os.arch property under
 * str_key_1 and the current page under page. It removes either key when its value is null.
 */
package com.lanlatix.frame.apmnew.system

import app.apm.core.ApmManager
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

// 系统分析
internal class SystemInfoStatEvent(override val action: Action) : StatisticsEvent("APM-SystemInfo") {
    /**
     * Each field holds one parameter key of this event, given by its string name.
     */
    private val countKey = ParamBinding("count")
    private val intKey1 = ParamBinding("int_key_1")
    private val avgTimeKey = ParamBinding("avg_time")
    private val intKey2 = ParamBinding("int_key_2")
    private val intKey3 = ParamBinding("int_key_3")
    private val intKey4 = ParamBinding("int_key_4")
    private val intKey5 = ParamBinding("int_key_5")
    private val intKey6 = ParamBinding("int_key_6")
    private val intKey7 = ParamBinding("int_key_7")
    private val intKey8 = ParamBinding("int_key_8")
    private val intKey9 = ParamBinding("int_key_9")
    private val intKey10 = ParamBinding("int_key_10")
    private val longKey1 = ParamBinding("long_key_1")
    private val longKey2 = ParamBinding("long_key_2")
    private val longKey3 = ParamBinding("long_key_3")
    private val longKey4 = ParamBinding("long_key_4")
    private val longKey5 = ParamBinding("long_key_5")
    private val longKey6 = ParamBinding("long_key_6")
    private val longKey7 = ParamBinding("long_key_7")
    private val longKey8 = ParamBinding("long_key_8")
    private val longKey9 = ParamBinding("long_key_9")
    private val longKey10 = ParamBinding("long_key_10")
    private val doubleKey1 = ParamBinding("double_key_1")
    private val eventValueKey = ParamBinding("event_value")
    private val strKey2 = ParamBinding("str_key_2")
    private val strKey6 = ParamBinding("str_key_6")

    /**
     * value is the code sent with the event, "1" or "2", and desc is a readable label.
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        SCHEDULED("1", "定时采样上报"),
        THRESHOLD_REACHED("2", "达到指定阈值时上报"),
    }

    init {
        val osArch: String? = System.getProperty("os.arch")
        // A missing property removes the key, so the event carries no str_key_1 at all rather than
        // a null.
        if (osArch == null) {
            params.remove("str_key_1")
        } else {
            params["str_key_1"] = osArch
        }
        // Page from the configured provider, else the one held by ApmManager
        val page = ApmManager.commonConfig.pageProvider?.invoke() ?: ApmManager.currentPage
        // With no provider and no current page, the event carries no page key.
        if (page == null) {
            params.remove("page")
        } else {
            params["page"] = page
        }
    }
}
