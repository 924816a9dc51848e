/*
 * Gives each reward kind an integer code, numbered from 1 rather than 0.
 */
package com.lanlatix.weparty.module.operation.rechargepackage.data

enum class RewardType(val value: Int) {
    /** 虚拟币  */
    COIN(1),

    /** 经验  */
    EXP(2),

    /** 商品  */
    GOOD(3),

    /** vip  */
    VIP(4);
}
