/*
 * Click handler for a reward row's check-all button. It shows every reward of the item in the
 * row's inner list, then hides the button.
 */
package com.lanlatix.weparty.level.adapter

import android.view.View
import app.diff.DiffItem
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.level.databinding.ItemLevelRewardListBinding
import app.level.RewardListItem2
import app.ui.visibility.hide

class LevelLabelRewardCheckAllListener(
    private val item: RewardListItem2,
    private val holder: BindingViewHolder<ItemLevelRewardListBinding>
) : (View) -> Unit {

    /**
     * The adapter is cast unchecked to MultiTypeListAdapter; an adapter of another class would
     * throw ClassCastException at this point.
     */
    override fun invoke(p1: View) {
        // Replaces the list of this holder's own adapter with every reward of this item.
        @Suppress("UNCHECKED_CAST")
        (holder.binding.rvLevelAvatarFrame.adapter as MultiTypeListAdapter<DiffItem>).submitList(item.rewardList)
        holder.binding.tvCheckAll.hide()
    }
}
