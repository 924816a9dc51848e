/*
 * Orders gifts by ascending sort value, using Long.compare so that large differences cannot
 * overflow the way subtraction could.
 */
package com.lanlatix.weparty.gift.manager

import java.lang.Long as JavaLong
import com.lanlatix.weparty.module.gift.data.GiftInfo

class GiftSortComparator<T : GiftInfo>(
) : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return JavaLong.compare(p0.sort, p1.sort)
    }
}
