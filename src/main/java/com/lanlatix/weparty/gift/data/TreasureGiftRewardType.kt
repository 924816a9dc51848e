package com.lanlatix.weparty.gift.data

/**
 * 送礼物命中宝藏的奖励类型
 */
enum class TreasureGiftRewardType(val type: Int) {
    /** 币 */
    Coin(0),
    /** 经验 */
    EXP(5),
    ;
    companion object {
        /**
         * 用type找到对应的枚举类型
         * @param typeValue Int 枚举类型值
         * @return TreasureGiftRewardType?
         */
        fun findByType(typeValue: Int): TreasureGiftRewardType? {
            // Returns null for a type value that no constant declares, for example 1 through 4.
            return TreasureGiftRewardType.values().find { it.type == typeValue }
        }
    }
}
