package com.lanlatix.weparty.game.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.formatDate
import com.lanlatix.weparty.game.R
import app.ui.binding10.BannerBinding
import ranking.RankFormatter
import app.rocket.RocketRewardRecord

class RocketRecordItemViewBinder : ItemViewBinder<RocketRewardRecord, RocketRecordItemViewBinder.RecordViewHolder>() {

    inner class RecordViewHolder(binding: BannerBinding) : BindingViewHolder<BannerBinding>(binding) {
        val rewardAdapter by lazy { RewardDetailAdapter() }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecordViewHolder {
        // The banner adapter and indicator are wired once per holder; binds only swap the reward
        // list.
        val holder = RecordViewHolder(BannerBinding.inflate(inflater, parent, false))
        holder.binding.banner.apply {
            adapter = holder.rewardAdapter
            setIndicator(holder.binding.indicator, false)
        }
        return holder
    }

    override fun bindViewHolder(holder: RecordViewHolder, item: RocketRewardRecord) {
        val viewHolder = holder
        val position = viewHolder.absoluteAdapterPosition
        // Even positions get no background and odd ones the record drawable, giving alternating
        // rows.
        if (position %2 == 0) {
            // Resource 0 clears any background left from an odd-row bind of a recycled holder.
            viewHolder.binding.rootLayout.setBackgroundResource(0)
        } else {
            viewHolder.binding.rootLayout.setBackgroundResource(R.drawable.game_rocket_record_bg)
        }
        viewHolder.binding.apply {
            titleView.text = item.createTime.formatDate()
            footerView.text = item.roomid.toString()
            subtitleView.text = RankFormatter.format(item.rank)
        }
        viewHolder.rewardAdapter.setRewards(item.rewards)
        // Posted so the start/stop choice reads itemCount after setRewards has been applied to the
        // banner.
        viewHolder.binding.banner.post {
            // Auto-play only runs with two or more rewards; with one or none it is stopped.
            if (viewHolder.rewardAdapter.itemCount > 1) {
                viewHolder.binding.banner.start()
            } else {
                viewHolder.binding.banner.stop() // 只有一项时停止自动轮播
            }
        }
    }
}
