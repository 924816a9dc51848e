/*
 * Lists the emotion resource formats with their integer type codes, and maps a code back to its
 * constant.
 */
package com.lanlatix.weparty.module.emotion.data

enum class EmotionType(val value: Int) {
    /** SVGA */
    SVGA(1),
    /** 老虎机老式svga动效*/
    SLOT_MACHINE(2),
    /** 自定义动效就是webp*/
    WEBP(3),
    /** 老虎机新式动效*/
    SLOT_MACHINE2(4),
    /** 静态图*/
    IMAGE(5),
    /** gif*/
    GIF(6),
    ;

    companion object {
        fun fromValue(value: Int): EmotionType? {
            // Returns null for any code outside 1 to 6, such as 0 or 7, so callers must handle
            // null.
            return values().firstOrNull { it.value == value }
        }
    }
}
