/*
 * Binds red packet history records into list rows. Each row shows the sender's avatar, name and
 * send time. A refund figure appears only on the current user's own packets that still have coins
 * left. Two click handlers are attached: the avatar opens the sender's profile, and the whole row
 * opens the grab result.
 */
package com.lanlatix.weparty.game.redpacket.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import com.lanlatix.weparty.module.profile.ProfileModule
import databinding.LayoutRedPacketHistoryItemBinding

class RedPacketHistoryAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        container: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = LayoutRedPacketHistoryItemBinding.inflate(inflater, container, false)
        return RedPacketHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, item: Any
    ) {
        // The binder is typed on Any, so it must be registered only for RedPacketHistoryRecord
        // items; any other holder or item type makes these casts throw.
        holder as RedPacketHistoryViewHolder
        item as RedPacketHistoryRecord
        holder.binding.run {
            ivAvatar.setImageUrl(item.senderAvatar)
            tvName.text = item.senderName
            tvTime.text = DateTimeUtils.formatMonthDayTime(item.sendTime)
            if (item.sender == ProfileModule.getSelfUid() && item.refundCoin > 0) { // 我发的红包且剩余金额大于0
                clRefund.isVisible = true
                tvRefundCoin.text = item.refundCoin.toString()
            } else {
                clRefund.isVisible = false
            }
            // The listeners are rebuilt on every bind so they carry the record bound now, not one
            // left over from before the row was recycled.
            ivAvatar.setOnClickListener(UserProfileClickListener(holder, item))
            root.setOnClickListener(GrabResultClickListener(holder, item))
        }
    }

    inner class RedPacketHistoryViewHolder(binding: LayoutRedPacketHistoryItemBinding) :
        BindingViewHolder<LayoutRedPacketHistoryItemBinding>(binding)
}
