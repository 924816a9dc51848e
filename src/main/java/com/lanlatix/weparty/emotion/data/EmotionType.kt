/*
 * Maps integer type codes to emotion kinds; fromValue returns null for codes not listed.
 */
package com.lanlatix.weparty.emotion.data

enum class EmotionType(val value: Int) {
    SVGA(1),
    /**
     * 老虎机
     */
    SLOT_MACHINE(2),

    /**
     * webp 类型的图片
     */
    WEBP(3);

    companion object {
        fun fromValue(value: Int): EmotionType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
