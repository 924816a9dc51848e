/*
 * Pairs minutes with seconds, 10 with 600 and 60 with 3600; each getTimeBy overload searches one
 * field and returns null on null or unmatched input.
 */
package com.lanlatix.weparty.norvovo.data

enum class NorvoVoTime(val time: Int, val duration: Long) {
    MINUTES_10(10, 600),
    MINUTES_60(60, 3600);

    companion object {
        @JvmStatic
        fun getTimeBy(duration: Long?) = duration?.let {
            values().find { it.duration == duration }
        }

        @JvmStatic
        fun getTimeBy(time: Int?) = time?.let {
            values().find { it.time == time }
        }
    }
}
