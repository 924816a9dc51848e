/*
 * Integer reward kinds; GOODS is the one getRewardDesc shows as days.
 */
package com.lanlatix.weparty.module.operation.signinreward.data

enum class RewardType(val type: Int) {
    GOLD_ICON(1), // 金币
    EXP(2), // 经验
    GOODS(3) // 道具
}
