/*
 * Renders a reward row as a nested three-column grid of chat bubble items. Each outer holder sets
 * up its inner RecyclerView once, at creation, with a grid layout manager, a multi-type adapter
 * registered only for LevelLabelBubbleItemData, and spacing decoration. Binding then only submits
 * the item's rewardList to that adapter.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DualListBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import recycler.decoration.GridSpacingDecoration
import app.diff.DiffItem
import app.level.LevelLabelBubbleItemData
import app.level.RewardListItem

class ChatBubbleListAdapter : ItemViewBinder<RewardListItem, BindingViewHolder<DualListBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<DualListBinding> {
        val binding = DualListBinding.inflate(inflater, parent, false)
        val viewHolder = BindingViewHolder(binding)
        binding.list.apply {
            // Each holder gets its own inner adapter, so one row's bind never replaces another's list.
            val multiTypeAdapter = MultiTypeListAdapter<DiffItem>().apply {
                register(LevelLabelBubbleItemData::class.java, LevelChatBubbleItemBinder())
            }
            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = multiTypeAdapter
            // Guards against adding a second spacing decoration to the same list, which would add
            // the gaps twice.
            if (itemDecorationCount == 0) {
                // The column count must match the GridLayoutManager span of 3; gaps between cells
                // are 7.5dp and the outer edges are 16dp.
                val gridCount = 3
                val space = ScreenUtil.dpToPx(7.5f)
                val edgeSpace = ScreenUtil.dpToPx(16f)
                addItemDecoration(GridSpacingDecoration(gridCount, space, edgeSpace, false))
            }
        }
        return viewHolder
    }

    /**
     * The cast holds because onCreateViewHolder always installs a MultiTypeListAdapter<DiffItem>
     * on this list.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<DualListBinding>, item: RewardListItem) {
        // Replaces this holder's inner list with this item's rewards.
        @Suppress("UNCHECKED_CAST")
        (holder.binding.list.adapter as MultiTypeListAdapter<DiffItem>).submitList(item.rewardList)
    }
}
