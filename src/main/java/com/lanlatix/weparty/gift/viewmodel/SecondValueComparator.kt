package com.lanlatix.weparty.gift.viewmodel

import java.util.Comparator
import kotlin.Pair

// Orders pairs by their second value, largest first
class SecondValueComparator<T> : Comparator<Pair<T, Long>> {
    /**
     * The operands are swapped to reverse Long order, so 9 sorts before 5.
     */
    override fun compare(o1: Pair<T, Long>, o2: Pair<T, Long>): Int {
        return compareValues(o2.second, o1.second)
    }
}
