/*
 * Builds the "account_gender_selection" statistics event, with the action given by the caller. It
 * can record the page, the button pressed and the chosen gender under the page, btn and type
 * parameters.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 性别选择
 */
class AccountGenderSelectStatEvent(
    override val action: CommonEventValue.Action
) : StatisticsEvent("account_gender_selection") {

    enum class Btn(override val value: String, val desc: String): ValueProvider {
        RETURN("1", "返回上一步"),
        NEXT("2", "执行下一步")
    }

    enum class Page(override val value: String, val desc: String): ValueProvider {
        GENDER_SELECT("1", "性别选择页")
    }

    /**
     * Codes go under typeKey, with "1" for MALE and "2" for FEMALE.
     */
    enum class Type(override val value: String, val desc: String): ValueProvider {
        MALE("1", "男"),
        FEMALE("2", "女"),
    }

    val pageKey = ParamBinding("page")

    val btnKey = ParamBinding("btn")

    val typeKey = ParamBinding("type")
}
