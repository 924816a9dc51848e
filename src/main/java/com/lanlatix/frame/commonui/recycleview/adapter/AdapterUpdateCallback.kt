/*
 * Forwards list change events to a RecyclerView adapter. alwaysRefreshAll turns inserts, removals
 * and changes into notifyDataSetChanged. refreshAllOnFull does so only when the change covers the
 * whole list; otherwise the matching range notification is sent.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class AdapterUpdateCallback(
        private val adapter: RecyclerView.Adapter<*>,
        private val refreshAllOnFull: Boolean,
        private val alwaysRefreshAll: Boolean
) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        if (alwaysRefreshAll) {
            adapter.notifyDataSetChanged()
            return
        }
        // 总数
        if (refreshAllOnFull && count == adapter.itemCount) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeInserted(position, count)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        if (alwaysRefreshAll) {
            adapter.notifyDataSetChanged()
            return
        }
        if (refreshAllOnFull && adapter.itemCount == 0) {
            // We removed all, notify entire DataSet
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeRemoved(position, count)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Moves are always sent as single moves, even with alwaysRefreshAll.
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        if (alwaysRefreshAll) {
            adapter.notifyDataSetChanged()
            return
        }
        if (refreshAllOnFull && count == adapter.itemCount) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }
}
