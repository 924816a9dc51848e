/*
 * Sorts LuckyGameType values in ascending order of their index field, so lower indices come first;
 * both arguments must be non-null.
 */
package com.lanlatix.weparty.room.micseat.globalbroadcast.manager

import com.lanlatix.weparty.module.game.LuckyGameType

class LuckyGameTypeComparator : Comparator<LuckyGameType> {

    override fun compare(o1: LuckyGameType?, o2: LuckyGameType?): Int {
        return o1!!.index.compareTo(o2!!.index)
    }
}
