/*
 * Shows reward detail items. Each item's layout is inflated and forced to match its parent in both
 * directions, then bound with the reward image and its count text.
 */
package com.lanlatix.weparty.game.rocket.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.game.databinding.LayoutRocketRewardItemDetailBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import banner.ItemBinderRouter

class RewardDetailAdapter(list: List<RewardDetailData>? = null) : ItemBinderRouter<RewardDetailData, BindingViewHolder<LayoutRocketRewardItemDetailBinding>>(list) {

    public override fun onCreateHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<LayoutRocketRewardItemDetailBinding> {
        val binding: LayoutRocketRewardItemDetailBinding = LayoutRocketRewardItemDetailBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rocket_reward_item_detail, parent, false)
        )

        val root = binding.root
        // Layout params are present here because inflate was given the parent with attachToRoot
        // false. The throw stops a missing value from going unnoticed.
        val layoutParams = root.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // -1 is MATCH_PARENT, so each item fills the container in both width and height.
        layoutParams.width = -1
        layoutParams.height = -1
        // The changed params are assigned back so the view picks up the new size.
        root.layoutParams = layoutParams

        return BindingViewHolder(binding)
    }

    public override fun onBindView(holder: BindingViewHolder<LayoutRocketRewardItemDetailBinding>, data: RewardDetailData) {
        val binding: LayoutRocketRewardItemDetailBinding = holder.binding

        // 1. 绑定图片
        binding.rewardIv.setImageURI(Uri.parse(data.rewardResourceUrl), true)

        // 2. 绑定文字
        binding.rewardTv.text = data.getCountDesc()
    }
}
