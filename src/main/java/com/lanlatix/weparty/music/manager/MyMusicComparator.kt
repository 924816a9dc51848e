/*
 * Orders music items by addTime with the arguments swapped, reversing the order
 * BooleanCompareUtil.compare would give.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem
import comparison.BooleanCompareUtil

internal class MyMusicComparator : Comparator<MusicItem> {
    override fun compare(o1: MusicItem, o2: MusicItem): Int {
        return BooleanCompareUtil.compare(o2.addTime, o1.addTime)
    }
}
