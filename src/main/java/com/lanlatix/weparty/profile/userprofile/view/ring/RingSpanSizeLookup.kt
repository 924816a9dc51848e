/*
 * Sizes profile ring grid cells from the adapter item at each position.
 */
package com.lanlatix.weparty.profile.userprofile.view.ring

import androidx.recyclerview.widget.GridLayoutManager
import profile.adapter.ProfileRingItemData

class RingSpanSizeLookup(val holder: ProfileRingViewBinder.ViewHolder) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // 戒指项占 1 列，其他项占满一行(4列)
        val item = holder.ringListAdapter.value.items.getOrNull(position)
        return if (item is ProfileRingItemData) 1 else 4
    }
}
