/*
 * Binds one rank-tier card: a title naming a single rank or a rank range, above a horizontal
 * nested list of that tier's rewards. Each holder builds its own MultiTypeAdapter at creation,
 * with RewardDetailData registered to RankRewardDetailItemViewBinder. Each bind only swaps that
 * adapter's items. The item binder reads adapter.items.size to size itself, so the list must be
 * replaced before its items rebind.
 */
package com.lanlatix.weparty.rank.reward.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.rank.R
import app.rank.data.RankRewardDetailData as RankRewardDetail
import databinding.ItemRankRewardDetailBinding
import recycler.decoration.HorizontalSpacingDecoration
import resource.ResourceUtils

class RankRewardDetailViewHolder : ItemViewBinder<RankRewardDetail, BindingViewHolder<ItemRankRewardDetailBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRankRewardDetailBinding> {
        val viewBinding = ItemRankRewardDetailBinding.bind(
            inflater.inflate(R.layout.item_rank_reward_detail, parent, false)
        )
        val viewHolder = BindingViewHolder(viewBinding)
        val adapter = MultiTypeAdapter(null)
        adapter.register(RewardDetailData::class.java, RankRewardDetailItemViewBinder())
        viewBinding.rvReward.adapter = adapter
        viewBinding.rvReward.layoutManager = LinearLayoutManager(viewBinding.root.context, RecyclerView.HORIZONTAL, false)
        // Guards against stacking a second spacing decoration on the same list.
        if (viewBinding.rvReward.itemDecorationCount == 0) {
            viewBinding.rvReward.addItemDecoration(HorizontalSpacingDecoration(8f, 0f, 0f))
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRankRewardDetailBinding>, item: RankRewardDetail) {
        val rewardItem = item.rewardItem
        // For example, minRank 1 and maxRank 1 gives the single-rank title, while 4 and 10 gives
        // the range title.
        if (rewardItem.minRank == rewardItem.maxRank) {
            holder.binding.tvTitle.text = ResourceUtils.getString(R.string.rank_reward_title_top, rewardItem.minRank.toString())
        } else {
            holder.binding.tvTitle.text = ResourceUtils.getString(R.string.rank_reward_title_top_to, rewardItem.minRank.toString(), rewardItem.maxRank.toString())
        }
        (holder.binding.rvReward.adapter as? MultiTypeAdapter)?.apply {
            val list = rewardItem.rewardItems
            // A null reward list shows an empty row instead of the previous tier's rewards.
            items = list ?: emptyList()
            // A full refresh is needed because every item's width depends on the new count, so all
            // items must rebind, not just the changed ones.
            notifyDataSetChanged()
        }
    }
}
