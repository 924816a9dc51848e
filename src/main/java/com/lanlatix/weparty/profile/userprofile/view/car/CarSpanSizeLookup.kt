/*
 * Sets cell widths in the 4-column car grid. Car entries take one column. Anything else takes the
 * full row, including the empty placeholder and positions with no item.
 */
package com.lanlatix.weparty.profile.userprofile.view.car

import androidx.recyclerview.widget.GridLayoutManager
import profile.adapter.ProfileCarItemData

class CarSpanSizeLookup(
    val holder: ProfileCarViewBinder.ViewHolder
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val data = holder.carListAdapter.value.items.getOrNull(position)
        return if (data is ProfileCarItemData) {
            1
        } else {
            4
        }
    }
}
