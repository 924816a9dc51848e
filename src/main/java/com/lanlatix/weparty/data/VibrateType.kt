/*
 * Maps vibration duration values to vibration kinds.
 */
package com.lanlatix.weparty.data

enum class VibrateType(val duration: Long) {
    LONG(-1),
    SHORT(0),
    CUSTOM(-2);

    companion object {
        fun fromDuration(duration: Long): VibrateType {
            // Durations other than -1 and 0, such as 300, resolve to CUSTOM.
            return VibrateType.entries.firstOrNull { it.duration == duration } ?: CUSTOM
        }
    }
}
