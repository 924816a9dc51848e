/*
 * Binds one reward (image, name and amount) inside the horizontal reward row of a rank-reward
 * detail card. onCreateViewHolder inflates the item layout and sets up the image view once per
 * holder. onBindViewHolder first sizes the item from the screen width and the parent adapter's
 * current item count. It then fills the image, the name and an amount text; the amount is picked
 * from the duration, then the per-unit count, then the plain count, in that order.
 */
package com.lanlatix.weparty.rank.reward.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.rank.R
import com.lanlatix.frame.commonui.R as CommonUiR
import databinding.ItemRankRewardDetailItemBinding
import resource.ResourceUtils

class RankRewardDetailItemViewBinder : ItemViewBinder<RewardDetailData, BindingViewHolder<ItemRankRewardDetailItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRankRewardDetailItemBinding> {
        val viewBinding = ItemRankRewardDetailItemBinding.bind(
            inflater.inflate(R.layout.item_rank_reward_detail_item, parent, false)
        )
        val viewHolder = BindingViewHolder(viewBinding)

        // Set once at creation because it does not depend on the bound item.
        viewBinding.ivReward.setForceStaticImage(true)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRankRewardDetailItemBinding>, item: RewardDetailData) {
        holder.binding.apply {
            // The width is set on each bind, using the item count at that moment. On a 1080 px
            // screen each item is 285 px wide.
            if (adapter.items.size > 1) { // 奖励多于1个时，条目按较窄宽度展示
                root.run {
                    layoutParams = layoutParams.apply { width = (ScreenUtil.getScreenWidth().times(0.264f)).toInt() }
                }
                ivReward.run {
                    // Both branches write the image width on every bind, so a recycled view that
                    // last showed a single reward loses its fixed width here.
                    layoutParams = layoutParams.apply { width = 0 }
                }
            } else {
                root.run {
                    // Example on a 1080 px screen with one reward: 1080 × 0.85 = 918 px for the
                    // item, and 1080 × 0.264 ≈ 285 px for the image.
                    layoutParams = layoutParams.apply { width = (ScreenUtil.getScreenWidth().times(0.85f)).toInt() }
                }
                ivReward.run {
                    layoutParams = layoutParams.apply { width = (ScreenUtil.getScreenWidth().times(0.264f)).toInt() }
                }
            }
            ivReward.setImageUrl(item.rewardResourceUrl)
            tvReward.text = item.getRewardName()
            if (item.rewardDuration > 0) {
                // rewardDuration is treated as seconds and cut to days before scaling by num. For
                // example, 604800 / 86400 = 7 days, and with num 2 this shows 14.
                tvRewardCount.text = ResourceUtils.getString(CommonUiR.string.commonui_days, (item.rewardDuration / (3600 * 24) * item.num).toString())
            } else if (item.rewardNum > 0) {
                // Count-based reward: for example, num 3 with rewardNum 10 shows 30.
                tvRewardCount.text = ResourceUtils.getString(CommonUiR.string.commonui_count, (item.num * item.rewardNum).toString())
            } else {
                // Used when the reward has neither a duration nor a per-unit count, so only num is
                // shown.
                tvRewardCount.text = ResourceUtils.getString(CommonUiR.string.commonui_count, item.num.toString())
            }
        }
    }
}
