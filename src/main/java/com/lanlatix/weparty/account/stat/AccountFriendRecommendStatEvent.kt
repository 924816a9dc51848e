/*
 * Builds the "account_friend_recommended" statistics event, with the action given by the caller.
 * The page and the button pressed are recorded through the page and btn parameters.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 好友推荐
 */
class AccountFriendRecommendStatEvent(
    override val action: CommonEventValue.Action
) : StatisticsEvent("account_friend_recommended") {

    /**
     * The codes sent under btnKey are "1" for FINISH and "2" for CLOSE.
     */
    enum class Btn(override val value: String, val desc: String): ValueProvider {
        FINISH("1", "返回上一步"),
        CLOSE("2", "执行下一步")
    }

    enum class Page(override val value: String, val desc: String): ValueProvider {
        FRIEND_RECOMMEND("1", "好友推荐")
    }

    val pageKey = ParamBinding("page")

    val btnKey = ParamBinding("btn")
}
