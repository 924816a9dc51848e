/*
 * Orders MusicItem by addTime, newest first.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

private class MusicItemDescComparator : Comparator<MusicItem> {
    override fun compare(p0: MusicItem, p1: MusicItem): Int {
        // Arguments are swapped for descending order. Example: addTime 9 sorts before 5.
        return compareValues(p1.addTime, p0.addTime)
    }
}
