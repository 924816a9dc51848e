package com.lanlatix.weparty.gift.data

/**
 * 礼物页面类型
 */
enum class GiftPageType {
    // 未知
    UN_KNOW,
    // 普通礼物
    NORMAL,
    // vip限定
    VIP,
    // 专属礼物
    CUSTOMIZE,
    // 旗帜礼物
    FLAG,
    // 守护
    EXCLUSIVE,
    // 背包
    BACKPACK,
}
