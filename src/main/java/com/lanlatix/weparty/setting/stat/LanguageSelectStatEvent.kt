/*
 * Defines the "language_switch" analytics event, with a "btn" binding for the save button and a
 * Type enum of codes for the language chosen; each entry is a ValueProvider whose value is its
 * string code and whose desc is a label.
 */
package com.lanlatix.weparty.setting.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class LanguageSelectStatEvent(override val action: CommonEventValue.Action) :
    StatisticsEvent("language_switch") {
    val buttonKey = ParamBinding("btn")

    enum class Btn(override val value: String, val desc: String) : ValueProvider {

        SAVE("1", "点击保存"),
    }

    /**
     * This class declares no parameter binding for Type; buttonKey is the only one here.
     */
    enum class Type(override val value: String, val desc: String) : ValueProvider {
        CHANGE_TO_ARABIC("1", "切换阿语"),
        CHANGE_TO_ENGLISH("2", "切换英语"),
        CHANGE_TO_CHINESE("3", "切换中文"),
        CHANGE_TO_HINDI("4", "切换印地语"),
        CHANGE_TO_TR("5", "切换土耳其语"),
        CHANGE_TO_TH("6", "切换泰语"),
        CHANGE_TO_BN("7", "切换孟加拉语"),
        CHANGE_TO_VI("8", "切换越南语"),
        CHANGE_TO_UR("8", "切换乌尔都语"),
        CHANGE_TO_IN("9", "切换印尼语"),
        CHANGE_TO_MS("10", "切换马来语"),
        CHANGE_TO_TL("11", "切换菲律宾语"),
        CHANGE_TO_PT("12", "切换葡萄牙语"),
        CHANGE_TO_ES("13", "切换西班牙语")
    }

}
