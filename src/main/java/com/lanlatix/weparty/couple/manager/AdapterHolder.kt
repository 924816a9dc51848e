/*
 * Wraps a list adapter so that a click makes the clicked couple type the only selected entry.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.data.CoupleTypeData

class AdapterHolder(val adapter: MultiTypeListAdapter<CoupleTypeData>) {

    /** Selects the clicked type and deselects the others. */
    fun onItemClick(item: CoupleTypeData) {
        // Rows are matched by type, not by identity, so any duplicate of the clicked type is also
        // marked selected.
        adapter.submitList(adapter.currentList.map { it.copy(selected = it.type == item.type) })
    }
}
