/*
 * Renders each CoupleRewardInfoData as one LinearStripBinding row in a multitype list: the date as
 * yyyy-MM-dd, the source text as title, an alternating background, and one inflated
 * item_couple_weekly_reward view per reward. onCreateViewHolder inflates the strip once per
 * holder, and onBindViewHolder must fully reset it on each bind because holders are recycled.
 * rowCounter is shared adapter state read at bind time, so changing it only affects rows bound
 * afterwards.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.LinearStripBinding
import com.lanlatix.frame.commonui.game.GameTextView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleRewardInfoData
import java.text.SimpleDateFormat
import java.util.Date

class WeeklyRewardAdapter : ItemViewBinder<CoupleRewardInfoData, WeeklyRewardAdapter.WeeklyRewardViewHolder>() {
    // 添加行计数器变量
    var rowCounter = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WeeklyRewardViewHolder {
        return WeeklyRewardViewHolder(
            LinearStripBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: WeeklyRewardViewHolder, item: CoupleRewardInfoData) {
        val binding = holder.binding
        // Recycled holders still carry the previous item's reward views, so they are cleared
        // before the early return or refill; without this, rewards would pile up.
        binding.linearList.removeAllViews()
        // Items without rewardInfo are skipped, leaving the row's date, title and rewards empty.
        val rewardInfoData = item.data ?: run {
            binding.subtitleText.text = ""
            binding.titleText.text = ""
            return
        }
        val rewardInfo = rewardInfoData
        val rewardDate = rewardInfo.date
        val rewardSourceContent = rewardInfo.rewardSourceContent
        val rewardItemList = rewardInfo.rewardItemList
        // 将时间转为：yyyy-MM-dd
        val rewardTime = Date(rewardDate)
        // Formats with the device's default locale and time zone, so one timestamp can show
        // different days on different devices.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val dateStr = sdf.format(rewardTime)
        binding.subtitleText.text = dateStr
        binding.titleText.text = rewardSourceContent
        // 根据行计数交替设置背景
        val backgroundRes = if ((holder.adapterPosition + rowCounter + 1) % 2 == 0) {
            R.drawable.couple_week_award_item_bg1
        } else {
            R.drawable.couple_week_award_item_bg2
        }
        binding.innerLayout.setBackgroundResource(backgroundRes)
        // 添加奖励元素到linearList
        rewardItemList?.forEach { rewardItem ->
            rewardItem?.let {
                // A null list or null entries add nothing; inflating with a null root leaves the
                // item layout's root layout params unapplied.
                val innerView = LayoutInflater.from(binding.subtitleText.context)
                    .inflate(R.layout.item_couple_weekly_reward, null)
                // 设置奖励名称
                innerView.findViewById<GameTextView?>(R.id.tvName)?.text = it.countDesc
                // 设置奖励图标
                innerView.findViewById<NetworkImageView?>(R.id.ivMain)?.setImageUrl(it.rewardResourceUrl)
                // Reward views are appended here after linearList was cleared at the start of binding.
                binding.linearList.addView(innerView)
            }
        }
    }

    class WeeklyRewardViewHolder(
        binding: LinearStripBinding
    ) : BindingViewHolder<LinearStripBinding>(binding)
}
