/*
 * Orders honor medal list items by level, lowest first; items with equal levels compare as zero.
 */
package com.lanlatix.weparty.level.viewmodel

import com.lanlatix.weparty.level.data.HonorMedalListItem

class HonorMedalLevelComparator : Comparator<HonorMedalListItem> {
    override fun compare(a: HonorMedalListItem, b: HonorMedalListItem): Int {
        return compareValues(a.level, b.level)
    }
}
