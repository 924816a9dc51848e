/*
 * Orders birthday bag items by level, lowest first; items with equal levels compare as zero.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.LevelBirthdayBagItem

class ThirdOrderComparator : Comparator<LevelBirthdayBagItem> {
    override fun compare(a: LevelBirthdayBagItem, b: LevelBirthdayBagItem): Int {
        return compareValues(a.level, b.level)
    }
}
