package com.lanlatix.weparty.room.util

import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import room.notify.MicSeatInfo

class MicOrderComparator : Comparator<Map.Entry<Int, MicSeatInfo>> {

    override fun compare(first: Map.Entry<Int, MicSeatInfo>, second: Map.Entry<Int, MicSeatInfo>): Int {
        val index = getMicIndex(first.key)
        val index1 = getMicIndex(second.key)
        // Equal ranks return 0; sortedWith is stable, so such entries keep the map's iteration
        // order.
        return index.compareTo(index1)
    }

    // Owner seat sorts first, then the super mic, then the remaining seats by index.
    private fun getMicIndex(index: Int): Int = when (index) {
        MicIndex.SUPER_MIC.index -> 1
        MicIndex.OWNER.index -> 0
        else -> index + 1
    }
}
