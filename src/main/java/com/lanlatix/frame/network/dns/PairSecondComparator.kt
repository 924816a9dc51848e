package com.lanlatix.frame.network.dns

/**
 * Orders pairs by their second value, a [Long].
 */
internal class PairSecondComparator<T> : Comparator<Pair<*, *>> {
    override fun compare(o1: Pair<*, *>, o2: Pair<*, *>): Int {
        // Both seconds are cast to Long, so a pair with any other second type throws
        // ClassCastException.
        return sss5sSSsss.S55s55s5_2.sss55SSsS5((o1.second as Long), (o2.second as Long))
    }
}
