/*
 * Binds a normal reward item into a narrower card whose width comes from a given parent width,
 * with an optional duration badge. The width is set once per holder when it is created, and each
 * bind resets the badge, image and name for the reward it shows.
 */
package app.pelritia

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.brilelio.R
import game.PelriTiaNormalItemData
import view.binding.LayoutTreasureGetRewardItemBinding

/**
 * parentWidth has no default here, so the caller must supply the container width.
 */
class TreasureGetRewardAdapter(private val parentWidth: Int) :
    ItemViewBinder<PelriTiaNormalItemData, BindingViewHolder<LayoutTreasureGetRewardItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutTreasureGetRewardItemBinding> {
        val binding: LayoutTreasureGetRewardItemBinding =
            LayoutTreasureGetRewardItemBinding.inflate(
                inflater,
                parent,
                false
            )
        val holder = BindingViewHolder(binding)
        //设置布局宽度
        val lp = binding.root.layoutParams as ViewGroup.LayoutParams
        // Width is 23% of parentWidth, so for 1080 it is 248 (from 248.4); the height is left as
        // the layout defines it.
        lp.width = (parentWidth * 0.23f).toInt()
        binding.root.layoutParams = lp
        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LayoutTreasureGetRewardItemBinding>,
        item: PelriTiaNormalItemData
    ) {
        val binding = holder.binding
        val reward = item.reward
        // Expired rewards show the count text on a mark graphic mirrored for right-to-left
        // languages.
        if (reward.isExpiredReward()) {
            if (ScreenUtil.isRtlLanguage()) {
                binding.tvDuration.setBackgroundResource(R.drawable.treasure_reward_mark_rtl_ic)
            } else {
                binding.tvDuration.setBackgroundResource(R.drawable.treasure_reward_mark_ic)
            }
            binding.tvDuration.show()
            binding.tvDuration.text = reward.getCountDesc()
        } else {
            // Hiding the badge here clears a badge left over from an earlier expired reward on the
            // same recycled holder.
            binding.tvDuration.hide()
        }
        binding.ivReward.setImageUrl(reward.rewardResourceUrl)
        binding.tvNum.text = reward.getRewardName()
    }
}
