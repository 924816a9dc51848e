/*
 * Defines the statistics event "preload_webview", whose action is one of four preload steps and
 * which carries a parameter bound under the key duration.
 */
package com.lanlatix.weparty.webview.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class PreloadWebViewStatEvent(override val action: Preload) : StatisticsEvent("preload_webview") {
    val durationParam = ParamBinding("duration")

    /**
     * Each step's value string is supplied through ValueProvider.
     */
    enum class Preload(override val value: String, val desc: String) : ValueProvider {
        START_UP("StartUp", "使用Google预加载"),
        PROVIDER("Provider", "使用得物预加载"),
        SETTING("Setting", "执行WebSetting"),
        CREATE("Create", "提前创建空白Web")
    }
}
