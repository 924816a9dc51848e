/*
 * Maps integer codes to a gift's animation format.
 */
package com.lanlatix.weparty.gift.data

enum class GiftAnimType(val type: Int) {
    IMAGE(0),
    SVGA(1),
    MP4(2),
    ;

    companion object {
        /**
         * A code with no match falls back to IMAGE, so 7 gives IMAGE.
         */
        fun fromType(value: Int): GiftAnimType =
            values().firstOrNull { it.type == value } ?: IMAGE
    }
}
