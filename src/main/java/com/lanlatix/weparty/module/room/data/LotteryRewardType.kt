/*
 * Lottery reward kinds, each mapped to an integer type code.
 */
package com.lanlatix.weparty.module.room.data

enum class LotteryRewardType(val type: Int) {
    COMMON(1), // 普通奖励
    LUCKY_BONUS(2); // 幸运奖金

    companion object {}
}
