/*
 * Names recharge reward kinds, each with an integer code starting at 1.
 */
package com.lanlatix.weparty.operation.rechargepackage.data

enum class RewardType(val value: Int) {
    COIN(1),
    EXP(2),
    GOOD(3),
    VIP(4)
}
