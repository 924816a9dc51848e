package com.lanlatix.weparty.gift.data

/**
 * 礼物类型
 */
enum class GiftType(val type: Int) {
    // 0、金币礼物
    GOLD_COIN(0),
    // 1、定制礼物
    CUSTOM(1),
    // 2、旗帜礼物
    FLAG(2),
    // 守护
    EXCLUSIVE(3),
    // 4、幸运礼物
    LUCKY(4),
    // 免费礼物
    FREE(5),
}
