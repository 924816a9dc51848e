/*
 * Typed item that holds a timestamp and the user's info. Every instance reports the same fixed
 * type key and a count of 2, whatever its data.
 */
package app.follow.model

import app.bonus.typed.TypedItem
import com.lanlatix.weparty.module.profile.data.UserInfo

class SpecialFollowOnlineNotify(
    val timestamp: Long,
    val userInfo: UserInfo
) : TypedItem {
    override val type: String
        get() = "special_follow_online_notify"

    override val count: Int
        get() = 2
}
