/*
 * Binds a top-row reward item into a card sized from a given width, with a winning or plain
 * background and an optional duration badge. The card size is set once per holder in
 * onCreateViewHolder, and onBindViewHolder restyles that reused card for each reward.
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
import game.PelriTiaTopItemData
import view.binding.LayoutPelriTiaTopItemBinding

/**
 * parentWidth defaults to the full screen width, so the card scales with the screen unless a
 * narrower container width is passed in.
 */
class PelriTiaTopAdapter(private val parentWidth: Int = ScreenUtil.getScreenWidth()) :
    ItemViewBinder<PelriTiaTopItemData, BindingViewHolder<LayoutPelriTiaTopItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutPelriTiaTopItemBinding> {
        val binding: LayoutPelriTiaTopItemBinding =
            LayoutPelriTiaTopItemBinding.inflate(
                inflater,
                parent,
                false
            )
        val holder = BindingViewHolder(binding)
        //设置布局宽高
        val lp = binding.root.layoutParams as ViewGroup.LayoutParams
        // Width is 32% of parentWidth and height keeps a 238:296 ratio; for parentWidth 1080,
        // width is 345 (from 345.6) and height is 345 / 238 * 296 = 429.07, truncated to 429.
        lp.width = (parentWidth * 0.32f).toInt()
        lp.height = (lp.width / 238f * 296f).toInt()
        binding.root.layoutParams = lp

        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LayoutPelriTiaTopItemBinding>,
        item: PelriTiaTopItemData
    ) {
        val binding = holder.binding
        val reward = item.reward
        // The winning background is picked per bind, so a recycled card always gets one of the two
        // backgrounds and never keeps the previous reward's.
        if (reward.isWinning()) {
            binding.root.setBackgroundResource(R.drawable.treasure_reward_top_bingo_bg)
        } else {
            binding.root.setBackgroundResource(R.drawable.treasure_reward_bg)
        }

        // Only expired rewards show the count badge, and its mark graphic is mirrored for
        // right-to-left languages.
        if (reward.isExpiredReward()) {
            if (ScreenUtil.isRtlLanguage()) {
                binding.tvDuration.setBackgroundResource(R.drawable.treasure_reward_top_mark_rtl_ic)
            } else {
                binding.tvDuration.setBackgroundResource(R.drawable.treasure_reward_top_mark_ic)
            }
            binding.tvDuration.show()
            binding.tvDuration.text = reward.getCountDesc()
        } else {
            // Hiding the badge here clears a badge left over from an earlier expired reward on the
            // same recycled holder.
            binding.tvDuration.hide()
        }
        binding.ivReward.setImageUrl(reward.rewardResourceUrl)
        // The value icon is always the same coin drawable, whatever the reward.
        binding.ivValue.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_coin_16_ic)
        binding.tvNum.text = reward.getRewardName()
    }
}
