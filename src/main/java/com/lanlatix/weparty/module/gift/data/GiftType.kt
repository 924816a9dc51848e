/*
 * Maps each gift kind to an int type code; the codes run from 0 to 5 and then jump to 8 for SVIP.
 */
package com.lanlatix.weparty.module.gift.data

enum class GiftType(val type: Int) {
    /**
     * 金币礼物
     */
    GOLD_COIN(0),
    /**
     * 自定义礼物
     */
    CUSTOM(1),
    /**
     * 旗帜礼物
     */
    FLAG(2),
    /**
     * 专属礼物
     */
    EXCLUSIVE(3),
    /**
     * 幸运
     */
    LUCKY(4),
    FREE(5),
    /**
     * SVip礼物
     */
    SVIP(8)
}
