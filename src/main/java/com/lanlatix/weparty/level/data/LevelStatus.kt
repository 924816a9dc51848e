package com.lanlatix.weparty.level.data

/**
 * Only WAIT_GET marks a reward that can be claimed now.
 */
enum class LevelStatus {
    NOT_REACHED,  // 未达到未领取
    ALREADY_GET, // 已领取
    WAIT_GET // 待领取
}
