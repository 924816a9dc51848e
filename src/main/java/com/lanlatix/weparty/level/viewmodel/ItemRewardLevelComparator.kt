/*
 * Orders item reward list entries by level, lowest first; entries with equal levels compare as
 * zero.
 */
package com.lanlatix.weparty.level.viewmodel

import com.lanlatix.weparty.level.data.ItemRewardListData

class ItemRewardLevelComparator : Comparator<ItemRewardListData> {
    override fun compare(a: ItemRewardListData, b: ItemRewardListData): Int {
        return compareValues(a.level, b.level)
    }
}
