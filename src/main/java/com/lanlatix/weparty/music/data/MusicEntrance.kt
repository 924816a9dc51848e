/*
 * Maps an integer entrance code to one of two enum constants, and returns null for any code that
 * matches none.
 */
package com.lanlatix.weparty.music.data

enum class MusicEntrance(public val entrance: Int) {
    CHAT_MORE_FUNCTION(0),
    CLUB_MUSIC_COMP(1),
    ;

    companion object {
        @JvmStatic
        fun getEntranceBy(entrance: Int): MusicEntrance? {
            for (e in values()) {
                if (e.entrance == entrance) {
                    return e
                }
            }
            return null
        }
    }
}
