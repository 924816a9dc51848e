/*
 * Orders custom id items by level, lowest first, using compareValues.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.CustomIdItem

class SecondaryOrderComparator : Comparator<CustomIdItem> {
    override fun compare(a: CustomIdItem, b: CustomIdItem): Int {
        return compareValues(a.level, b.level)
    }
}
