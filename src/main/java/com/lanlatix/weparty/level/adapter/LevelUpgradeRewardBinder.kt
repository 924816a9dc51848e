/*
 * Shows one level upgrade reward as a row with an image, a subtitle and a title. The subtitle
 * gives the reward's name or amount, and the title gives its duration or quantity. All the work
 * happens in onBindViewHolder, which derives both texts from RewardDetailData fields. The title is
 * made visible first and is hidden again only when neither a duration nor a quantity applies.
 */
package com.lanlatix.weparty.level.adapter

import resource.ResourceUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.binding.TwoTextItemBinding
import app.ui.visibility.hide
import app.ui.visibility.show

class LevelUpgradeRewardBinder : ItemViewBinder<RewardDetailData, LevelUpgradeRewardBinder.LevelUpgradeRewardHolder>() {

    inner class LevelUpgradeRewardHolder(binding: TwoTextItemBinding) : BindingViewHolder<TwoTextItemBinding>(binding)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LevelUpgradeRewardHolder {
        val binding = TwoTextItemBinding.inflate(inflater, parent, false)
        return LevelUpgradeRewardHolder(binding)
    }

    override fun onBindViewHolder(holder: LevelUpgradeRewardHolder, item: RewardDetailData) {
        val binding = holder.binding
        // This runs on every bind because the last title branch below hides the view. Without it,
        // a recycled row would keep its title hidden.
        binding.titleText.show()
        val rewardName = item.getRewardNameWithLocalString()
        // Coins and unnamed rewards show their amount instead of a name
        if (rewardName.isNotEmpty() && (item.rewardResourceType != ProductTypeConstant.Coin.type)) {
            binding.subtitleText.text = rewardName
        } else {
            // When rewardNum is above zero, the amount is rewardNum times num. For example,
            // rewardNum 50 and num 2 give the count string with 100. Otherwise num is shown alone.
            binding.subtitleText.text = if (item.rewardNum > 0) {
                ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_count, "${item.rewardNum * item.num}")
            } else {
                ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_count, "${item.num}")
            }
        }
        // Duration is checked before quantity, and its value is rewardDuration times 1000 passed
        // to DateTimeUtils.toDaysCeil. With no duration, any nonzero rewardNum shows, so 3 gives
        // "x3" and -2 gives "x-2". When both are zero, the title is hidden and its text is empty.
        binding.titleText.text = if (item.rewardDuration > 0) {
            "x" + ResourceUtils.getString(com.lanlatix.weparty.R.string.common_days, DateTimeUtils.toDaysCeil(item.rewardDuration * 1000))
        } else if (item.rewardNum != 0) {
            "x${item.rewardNum}"
        } else {
            binding.titleText.hide()
            ""
        }
        binding.avatarImage.setImageUrl(item.rewardResourceUrl)
    }
}
