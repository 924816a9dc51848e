/*
 * Binds the heading card of a ranking: a title and a tips text, both chosen from the item's type
 * code. Each of the three known types has its own pair of string resources.
 */
package com.lanlatix.weparty.rank.reward.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.R as CommonR
import app.rank.data.RankRewardTipsData as RankRewardTips
import databinding.ItemRankRewardTipsBinding
import resource.ResourceUtils

class RankRewardTipsViewHolder : ItemViewBinder<RankRewardTips, BindingViewHolder<ItemRankRewardTipsBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRankRewardTipsBinding> {
        val viewBinding = ItemRankRewardTipsBinding.bind(
            inflater.inflate(R.layout.item_rank_reward_tips, parent, false)
        )
        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRankRewardTipsBinding>, item: RankRewardTips) {
        // Any type other than 0, 1 or 2 leaves both texts empty.
        val type = item.type
        // 0: party, 1: gifters, 2: star
        holder.binding.tvTitle.text = when (type) {
            0 -> ResourceUtils.getString(CommonR.string.rank_top_party)
            1 -> ResourceUtils.getString(CommonR.string.rank_top_gifters)
            2 -> ResourceUtils.getString(CommonR.string.rank_top_star)
            else -> ""
        }
        // This mapping must stay in step with the title mapping above when a type is added.
        holder.binding.tvTips.text = when (type) {
            0 -> ResourceUtils.getString(R.string.rank_top_party_tips)
            1 -> ResourceUtils.getString(R.string.rank_top_gifters_tips)
            2 -> ResourceUtils.getString(R.string.rank_top_star_tips)
            else -> ""
        }
    }

}
