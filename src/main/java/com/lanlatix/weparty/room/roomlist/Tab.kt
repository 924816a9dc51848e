/*
 * Room list tabs, each with a fixed index: Mine 0, Popular 1, Recent 2.
 */
package com.lanlatix.weparty.room.roomlist

enum class Tab(val index: Int) {
    Mine(0),
    Popular(1),
    Recent(2)
}
