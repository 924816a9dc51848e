/*
 * Tells the four-column grid in GoodViewHolder how many columns each cell spans, based on the item
 * at that position in the holder's adapter.
 */
package com.lanlatix.weparty.profile.userprofile.view.receive

import androidx.recyclerview.widget.GridLayoutManager
import profile.adapter.ProfileReceiveGoodItemData

internal class GoodSpanSizeLookup(private val holder: GoodReceivedViewBinder.GoodViewHolder) :
    GridLayoutManager.SpanSizeLookup() {
    // Good items take one column, anything else spans the whole row
    override fun getSpanSize(position: Int): Int {
        // For a position past the end, getOrNull returns null, and the cell then takes the full
        // width of 4.
        val item = holder.listAdapter.value.currentList.getOrNull(position)
        return if (item is ProfileReceiveGoodItemData) {
            1
        } else {
            4
        }
    }
}
