/*
 * Integer codes for the places music can be opened from; getEntranceBy maps a code back to its
 * constant.
 */
package com.lanlatix.weparty.module.music.data

enum class MusicEntrance(val entrance: Int) {

    CHAT_MORE_FUNCTION(0),

    CLUB_MUSIC_COMP(1);

    companion object {
        @JvmStatic
        fun getEntranceBy(entrance: Int): MusicEntrance? {
            // Linear search over all constants, so an unknown code such as 5 gives null rather
            // than throwing.
            val temp = values().find { item ->
                return@find item.entrance == entrance
            }
            return temp
        }
    }
}
