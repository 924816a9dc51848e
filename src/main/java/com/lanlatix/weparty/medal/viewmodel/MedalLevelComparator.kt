/*
 * Orders medals by ascending level; each argument is cast to MedalData, so any other type throws
 * ClassCastException.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.weparty.module.medal.data.MedalData

internal class MedalLevelComparator<T> : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        val m1 = o1 as MedalData
        val m2 = o2 as MedalData
        return Integer.compare(m1.level, m2.level)
    }
}
