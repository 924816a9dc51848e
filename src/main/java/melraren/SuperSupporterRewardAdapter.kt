/*
 * Binds reward detail entries to rows in a multi-type list. Each row inflates its own binding and
 * wraps it in a holder. On every bind, the row loads the reward image from its URL and shows the
 * count description text.
 */
package melraren

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.operation.databinding.ItemSuperSupporterRewardBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

class SuperSupporterRewardAdapter : ItemViewBinder<RewardDetailData, SuperSupporterRewardAdapter.RewardViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
        // Passing false lets the RecyclerView attach the row itself.
        val binding = ItemSuperSupporterRewardBinding.inflate(inflater, parent, false)
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, item: RewardDetailData) {
        val binding = holder.binding
        binding.ivReward.setImageUrl(item.rewardResourceUrl)
        binding.tvRewardDesc.text = item.getCountDesc()
    }

    inner class RewardViewHolder(binding: ItemSuperSupporterRewardBinding) : BindingViewHolder<ItemSuperSupporterRewardBinding>(binding)
}
