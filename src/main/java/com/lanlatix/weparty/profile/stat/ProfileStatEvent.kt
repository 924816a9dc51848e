/*
 * Defines the "profile" statistics event: the caller supplies the action, and "page" and "btn"
 * bindings pair with enums whose string codes mark master or guest view and the tapped control.
 */
package com.lanlatix.weparty.profile.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class ProfileStatEvent(override val action: CommonEventValue.Action) : StatisticsEvent("profile") {

    val pageParam = ParamBinding("page")
    val btnParam = ParamBinding("btn")

    enum class Page(override val value: String, val desc: String) : ValueProvider {
        MASTER("1", "主态"),
        GUEST("2", "客态");
    }

    /**
     * Each entry's value string is its code, and desc holds a readable label beside it.
     */
    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        ENTER_ROOM("1", "进房"),
        AVATAR("2", "头像"),
        COPY_ID("3", "复制id"),
        FOLLOW("4", "关注"),
        UN_FOLLOW("5", "取消关注"),
        PHOTO("6", "照片墙"),
        MENU("7", "菜单"),;
    }
}
