/*
 * Orders medal items by their medal's create time, latest first.
 */
package com.lanlatix.weparty.medal.viewmodel

import app.medal.item.AllMedalItemData

class CreateTimeComparator : Comparator<AllMedalItemData> {
    // Newest medals first
    override fun compare(o1: AllMedalItemData, o2: AllMedalItemData): Int {
        // The swapped arguments reverse the natural order, so a null create time sorts after any
        // non-null one.
        return compareValues(o2.medal.createTime, o1.medal.createTime)
    }
}
