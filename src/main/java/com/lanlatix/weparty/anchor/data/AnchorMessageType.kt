/*
 * Anchor message kinds keyed by the integer codes 7 and 8, resolved from a raw code by fromType.
 */
package com.lanlatix.weparty.anchor.data

/**
 * 主播消息类型
 */
enum class AnchorMessageType(val type: Int) {
    /**
     * 超级礼物能量盒子
     */
    SUPER_GIFT_ENERGY_BOX(7),

    /**
     * 成为超级助力
     */
    MESSAGE_BECOME_SUPER_SUPPORTER(8),
    ;

    companion object {
        /**
         * 根据类型转换消息
         */
        fun fromType(type: Int): AnchorMessageType? {
            // Searches both values in order. Any other code, such as 0, returns null rather than
            // throwing.
            return values().find { it.type == type }
        }
    }
}
