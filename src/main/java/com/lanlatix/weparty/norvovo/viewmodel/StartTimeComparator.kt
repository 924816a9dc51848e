package com.lanlatix.weparty.norvovo.viewmodel

import com.lanlatix.weparty.norvovo.data.PKInfoData
import java.util.Comparator

// Orders records by start time, newest first.
class StartTimeComparator: Comparator<PKInfoData> {
    override fun compare(o1: PKInfoData, o2: PKInfoData): Int {
        // Arguments are swapped so that a later start time sorts before an earlier one.
        return compareValues(o2.startTime, o1.startTime)
    }
}
