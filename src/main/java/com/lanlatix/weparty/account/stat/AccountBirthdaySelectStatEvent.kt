/*
 * Builds the "account_birthday_selection" statistics event for the birthday page. The caller
 * supplies the action, and Page and Btn codes are attached through the page and btn parameter
 * bindings.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 日期选择
 */
class AccountBirthdaySelectStatEvent(
    override val action: CommonEventValue.Action
) : StatisticsEvent("account_birthday_selection") {

    /**
     * Only value is reported, as "1" for RETURN or "2" for NEXT; desc is a label kept beside it.
     */
    enum class Btn(override val value: String, val desc: String): ValueProvider {
        RETURN("1", "返回上一步"),
        NEXT("2", "执行下一步")
    }

    enum class Page(override val value: String, val desc: String): ValueProvider {
        BIRTHDAY_SELECT("1", "生日选择页")
    }

    val pageKey = ParamBinding("page")

    val btnKey = ParamBinding("btn")
}
