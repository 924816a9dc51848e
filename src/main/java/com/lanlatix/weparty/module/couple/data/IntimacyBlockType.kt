package com.lanlatix.weparty.module.couple.data

/**
 * 阻止类型
 */
enum class IntimacyBlockType {

    /**
     * 赠送专属礼物
     */
    SendExclusiveGift
}
