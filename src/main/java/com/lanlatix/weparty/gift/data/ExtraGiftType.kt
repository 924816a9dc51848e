package com.lanlatix.weparty.gift.data

/**
 * 附带的额外的标识类型
 */
enum class ExtraGiftType(val type: Int) {
    // 限时礼物
    LIMIT_GIFT(1)
}
