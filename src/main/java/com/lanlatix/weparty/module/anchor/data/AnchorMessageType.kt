/*
 * Message type codes, with a lookup by raw code.
 */
package com.lanlatix.weparty.module.anchor.data

// 消息类型
enum class AnchorMessageType(val type: Int) {
    // 超级豪气礼物购买能量宝盒
    SUPER_GIFT_ENERGY_BOX(7),
    // 购买超级霸气礼物，变为超级代言人
    MESSAGE_BECOME_SUPER_SUPPORTER(8);


    companion object {
        /**
         * Linear search: 8 gives MESSAGE_BECOME_SUPER_SUPPORTER, and any unlisted code gives null.
         */
        fun fromType(type: Int): AnchorMessageType? {
            return AnchorMessageType.values().find { it.type == type }
        }
    }

}
