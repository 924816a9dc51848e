/*
 * Renders a CustomIdListItem as a nested three-column grid of CustomIdItem cells. The grid's
 * layout manager, adapter and spacing are set up once per holder in onCreateViewHolder.
 * onBindViewHolder then only hands the item's list to that holder's adapter, so binding does not
 * rebuild the grid.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LevelCustomListBinding
import app.diff.DiffItem
import app.level.CustomIdItem
import app.level.CustomIdListItem
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import recycler.decoration.GridSpacingDecoration

class LevelRewardGridAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = LevelCustomListBinding.inflate(inflater, parent)
        val holder = BindingViewHolder(binding)
        // Each holder gets its own adapter, with CustomIdItem registered on it.
        val listAdapter = MultiTypeListAdapter<DiffItem>()
        listAdapter.register(CustomIdItem::class.java, CustomIdListAdapter())
        with(binding.list) {
            // Both this span count and the first GridSpacingDecoration argument are 3, so keep
            // them equal when changing the column count.
            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = listAdapter
            // The spacing decoration is added only when the list has none yet, so it is never
            // stacked twice.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GridSpacingDecoration(
                        3,
                        ScreenUtil.dpToPx(7.5F),
                        ScreenUtil.dpToPx(16F),
                        false
                    )
                )
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // submitList replaces the nested grid's items with this item's customIdList. A recycled
        // holder keeps its adapter and only receives the new list.
        val h = holder as BindingViewHolder<LevelCustomListBinding>
        val data = item as CustomIdListItem
        (h.binding.list.adapter as MultiTypeListAdapter<DiffItem>).submitList(data.customIdList)
    }

}
