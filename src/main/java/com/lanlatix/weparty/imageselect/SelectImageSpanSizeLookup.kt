/*
 * Sets span sizes for the selection grid, looking up each position in the adapter's items: a
 * SpaceInfo item takes 3 spans and any other item takes 1.
 */
package com.lanlatix.weparty.imageselect

import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.weparty.imageselect.model.SpaceInfo

class SelectImageSpanSizeLookup(val activity: ImageSelectActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return activity.selectImageListAdapter.let { adapter ->
            val item = adapter.items[position]
            when (item) {
                is SpaceInfo -> 3
                else -> 1
            }
        }
    }
}
