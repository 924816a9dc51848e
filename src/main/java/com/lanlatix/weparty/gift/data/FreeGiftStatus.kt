package com.lanlatix.weparty.gift.data

/**
 * 免费礼物的状态。
 */
enum class FreeGiftStatus {
    // 未准备
    UN_READY,
    // 免费准备好了
    READY,
    // 已经用完了
    USED_UP
}
