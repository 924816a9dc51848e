package com.lanlatix.weparty.module.level.data

/**
 *  1发送svip专属礼物 (SVIP)
 *  2开麦 (SVIP)
 */
enum class VipBlockType(val type: Int) {
    /**
     * The type values are 1 and 2, not the ordinal, so reordering entries keeps them unchanged.
     */
    SendVipGift(1),
    OpenSuperMic(2)
}
