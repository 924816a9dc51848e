/*
 * A typed list item holding a couple id and the user's info, with type "couple_online_notify" and
 * a fixed count of 2.
 */
package com.lanlatix.weparty.couple.view

import app.bonus.typed.TypedItem
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

class CoupleOnlineNotifyItem(val coupleId: Long, val coupleUserInfo: CoupleUserInfo) : TypedItem {
    override val type: String
        get() = "couple_online_notify"
    override val count: Int
        get() = 2
}
