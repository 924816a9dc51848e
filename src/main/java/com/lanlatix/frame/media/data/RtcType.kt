package com.lanlatix.frame.media.data

/**
 * The RTC engine of a channel; type is the id the server uses, one bit per engine, so a set of
 * supported engines is their types or-ed together.
 */
enum class RtcType(val type: Int) {
    AGORA_RTC(1),
    T_RTC(2),
    VOLC_RTC(4),
    ZEGO_RTC(8);

    companion object {
        /**
         * The engine with the given id; an unknown id gives AGORA_RTC.
         */
        @JvmStatic
        fun fromValue(value: Int): RtcType {
            return entries.firstOrNull { it.type == value } ?: AGORA_RTC
        }
    }
}
