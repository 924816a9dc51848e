/*
 * Shows a bundle of custom identity entries as a three-column grid inside one row. Each holder
 * created here gets its own MultiTypeListAdapter with CustomIdItem registered. onBindViewHolder
 * hands the bundle's customIdList to that holder's adapter, so rows never share list state.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import app.binding.LevelCustomListBinding
import recycler.decoration.GridSpacingDecoration
import app.diff.DiffItem
import app.level.CustomIdBundleItem
import app.level.CustomIdItem

class LevelPageListBinder :
    ItemViewBinder<CustomIdBundleItem, BindingViewHolder<LevelCustomListBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelCustomListBinding> {
        val binding = LevelCustomListBinding.inflate(inflater, parent)
        val holder = BindingViewHolder(binding)
        val itemAdapter = MultiTypeListAdapter<DiffItem>()
        // Registration runs on every holder creation against that holder's own adapter.
        itemAdapter.register(CustomIdItem::class.java, CustomIdListAdapter())
        // The span count of 3 has to match the 3 given to GridSpacingDecoration below. Otherwise
        // the gaps are computed for the wrong number of columns.
        val layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.list.apply {
            setLayoutManager(layoutManager)
            adapter = itemAdapter
            // The decoration is added only when the list has none, so spacing does not pile up.
            if (getItemDecorationCount() == 0) {
                addItemDecoration(GridSpacingDecoration(3, 7.5f.dpToPx(), 16f.dpToPx(), false))
            }
        }

        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelCustomListBinding>,
        item: CustomIdBundleItem
    ) {
        // The cast depends on onCreateViewHolder having set a MultiTypeListAdapter on this list.
        // If a different adapter type is set there, this line throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (holder.binding.list.adapter as MultiTypeListAdapter<DiffItem>).submitList(item.customIdList)
    }
}
