/*
 * Orders vehicle list items by level, lowest first, using compareValues.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.VehicleListItem

class LevelInfoOrderComparator : Comparator<VehicleListItem> {
    override fun compare(a: VehicleListItem, b: VehicleListItem): Int {
        return compareValues(a.level, b.level)
    }
}
