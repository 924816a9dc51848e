/*
 * Orders custom id items by level, lowest first, the same way as SecondaryOrderComparator.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.CustomIdItem

class TertiaryOrderComparator : Comparator<CustomIdItem> {
    override fun compare(a: CustomIdItem, b: CustomIdItem): Int {
        return compareValues(a.level, b.level)
    }
}
