/*
 * Renders a RewardListItem2 as a card that holds a nested grid of its rewards. onCreateViewHolder
 * gives each holder its own inner adapter, a three-column GridLayoutManager and a spacing
 * decoration. onBindViewHolder then only replaces the list that inner adapter shows, so a recycled
 * holder keeps that setup. The inner adapter draws ItemRewardListData entries through
 * LevelLabelAnimationAdapter.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.weparty.level.databinding.ItemLevelRewardListBinding
import app.diff.DiffItem
import app.level.RewardListItem2
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.level.data.ItemRewardListData
import recycler.decoration.GridSpacingDecoration

class LevelLabelRewardListViewBinder : ItemViewBinder<RewardListItem2, BindingViewHolder<ItemLevelRewardListBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<ItemLevelRewardListBinding> {
        // All inner setup happens here and not in bind, so each holder gets exactly one
        // decoration. Adding the decoration on every bind would stack the spacing each time a
        // holder is reused.
        return BindingViewHolder(ItemLevelRewardListBinding.inflate(inflater, parent, false)).apply {
            val rewardAdapter = MultiTypeListAdapter<DiffItem>()
            rewardAdapter.apply {
                register(ItemRewardListData::class.java, LevelLabelAnimationAdapter())
            }
            binding.rvLevelAvatarFrame.layoutManager = GridLayoutManager(binding.root.context, 3)
            binding.rvLevelAvatarFrame.adapter = rewardAdapter
            binding.rvLevelAvatarFrame.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    7.5f.dpToPx(),
                    12f.dpToPx(),
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelRewardListBinding>, item: RewardListItem2) {
        // The listener is set again on every bind so that it holds the current item and holder,
        // not the ones a recycled holder showed before.
        holder.binding.tvCheckAll.setThrottledClickListener(200L, LevelLabelRewardCheckAllListener(item, holder))
        ViewVisibilityUtils.hide(holder.binding.tvCheckAll)
        // Shows only the first six rewards, which is two full rows of the three-column grid.
        // Fewer than six rewards are shown as they are.
        (holder.binding.rvLevelAvatarFrame.adapter as MultiTypeListAdapter<DiffItem>).submitList(item.rewardList.take(6))
    }
}
