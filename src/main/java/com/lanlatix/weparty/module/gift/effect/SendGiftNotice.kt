/*
 * Carries one gift-send notice: the icon, count, sender and receiver, plus the gift and
 * backpack-item notify payloads, each nullable.
 */
package com.lanlatix.weparty.module.gift.effect

import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.profile.data.UserInfo

data class SendGiftNotice(
    val giftIcon: String,
    val giftCount: Int,
    val fromMember: UserInfo,
    val toMember: UserInfo,
    val sendGiftNotify: SendGiftNotify?,
    val sendBackpackItemNotify: SendBackpackItemNotify?,
)
