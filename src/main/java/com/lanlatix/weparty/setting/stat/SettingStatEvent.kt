/*
 * Defines the "setting" analytics event, whose "btn" binding holds one of six Btn codes; send is a
 * shorthand that reports the event through the inherited report.
 */
package com.lanlatix.weparty.setting.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class SettingStatEvent(override val action: CommonEventValue.Action) : StatisticsEvent("setting") {
    val btn = ParamBinding("btn")

    fun send() = report()

    enum class Btn(override val value: String, val desc: String) : ValueProvider {

        CLEAR_CACHE("1", "清除缓存"),
        BLACK_LIST("2", "黑名单"),
        POLICY("3", "政策"),
        UPLOAD_LOG("4", "上传日志"),
        SIGN_OUT("5", "退出登录"),
        CHANGE_REGION("6", "切换大区"),
    }
}
