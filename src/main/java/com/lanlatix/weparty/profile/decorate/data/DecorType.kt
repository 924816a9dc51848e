/*
 * Maps integer prop codes to decoration kinds; fromValue returns the matching entry or null.
 */
package com.lanlatix.weparty.profile.decorate.data

/**
 * Decoration prop types.
 *
 * @property value The enum value
 */
enum class DecorType(val value: Int) {
    EMPTY(-1),
    AVATAR_FRAME(0),
    HIGH_POTENTIAL_VIBRATION_PROMPT(6),
    USER_ROOM_GIFT_LEVEL_UP_SPEEDUP(7),
    USER_WHATSAPP_NUMBER(8),
    USER_INVISIBLE_JOIN(13),
    IM_LEVEL_LIMIT(27),
    ;

    companion object {
        /**
         * Note that -1 matches EMPTY rather than returning null; only unlisted codes such as 5
         * give null.
         */
        fun fromValue(value: Int): DecorType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
