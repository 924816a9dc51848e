/*
 * Binds one rocket reward record row: an alternating background, the date, room id and rank label,
 * and a per-holder banner fed with the record's rewards. The banner gets its adapter and indicator
 * once, when the holder is created. After each bind, its auto-play is started or stopped depending
 * on the reward count.
 */
package com.lanlatix.weparty.game.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.LayoutRocketRewardItemBinding
import app.rocket.display.getRankLabel
import app.rocket.RocketRewardRecord

class RocketRecordItemViewBinder : ItemViewBinder<RocketRewardRecord, RocketRecordItemViewBinder.RecordViewHolder>() {

    inner class RecordViewHolder(binding: LayoutRocketRewardItemBinding) : BindingViewHolder<LayoutRocketRewardItemBinding>(binding) {
        /**
         * First touched in onCreateViewHolder, so each holder keeps one adapter across all its
         * binds.
         */
        val rewardAdapter by lazy { RewardDetailAdapter() }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecordViewHolder {
        val holder = RecordViewHolder(LayoutRocketRewardItemBinding.inflate(inflater, parent, false))
        holder.binding.rewardBanner.apply {
            adapter = holder.rewardAdapter
            setIndicator(holder.binding.rewardIndicator, false)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecordViewHolder, item: RocketRewardRecord) {
        val viewHolder = holder
        val position = viewHolder.absoluteAdapterPosition
        // Even positions get no background and odd ones get the record drawable, so position 3 is
        // drawn with it.
        if (position %2 == 0) {
            viewHolder.binding.root.setBackgroundResource(0)
        } else {
            viewHolder.binding.root.setBackgroundResource(R.drawable.game_rocket_record_bg)
        }
        viewHolder.binding.apply {
            dateTv.text = DateTimeUtils.formatDate(item.createTime)
            roomIdTv.text = item.roomid.toString()
            rankTv.text = getRankLabel(item.rank)
        }
        viewHolder.rewardAdapter.setData(item.rewards)
        // Posted so the check runs after this bind returns; rotation starts only with two or more
        // rewards.
        viewHolder.binding.rewardBanner.post {
            if (viewHolder.rewardAdapter.items.size > 1) {
                viewHolder.binding.rewardBanner.start()
            } else {
                viewHolder.binding.rewardBanner.stop() // 只有一项时停止自动轮播
            }
        }
    }
}
