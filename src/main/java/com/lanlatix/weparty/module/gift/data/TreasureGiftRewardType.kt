/*
 * Maps treasure gift reward kinds to their integer type codes.
 */
package com.lanlatix.weparty.module.gift.data

enum class TreasureGiftRewardType(val type: Int) {
    //金币
    Coin(0),
    //经验
    EXP(5);

    companion object
}
