package com.lanlatix.weparty.message.sessionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener

import app.ui.binding12.GiftItemBinding
import app.im.session.SessionListCommonMessage
import app.ui.visibility.hide
import app.ui.visibility.show

class CommonMessageItemViewBinder : ItemViewBinder<SessionListCommonMessage, RecyclerView.ViewHolder>() {

    /**
     * The holder is cast without checks, so this binder must be paired with GiftItemBinding
     * holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SessionListCommonMessage) {
        holder as BindingViewHolder<GiftItemBinding>
        // A zero or negative count hides the badge; counts above 99 show as "99+".
        if (item.giftCount <= 0) {
            holder.binding.titleText.visibility = View.GONE
        } else {
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.titleText.text = if (item.giftCount > 99) "99+" else "${item.giftCount}"
        }
        holder.binding.rowLayout.setOnClickListener(GiftNoticeClickListener(item))

        // 官方活动消息处理
        if (item.lastOfficialRewardMsgTime > 0) {
            holder.binding.ivOfficialRewardAvatar.show()
            if (item.officialRewardCount <= 0) {
                holder.binding.tvOfficialRewardMsgNum.hide()
            } else {
                holder.binding.tvOfficialRewardMsgNum.show()
                holder.binding.tvOfficialRewardMsgNum.text =
                    if (item.officialRewardCount > 99) "99+" else "${item.officialRewardCount}"
            }
            // The 200 ms argument throttles repeated taps so one quick double tap opens a single
            // screen.
            holder.binding.ivOfficialRewardAvatar.setThrottledClickListener(200L) {
                gotoActivityRewardList()
            }
        } else {
            holder.binding.ivOfficialRewardAvatar.hide()
            holder.binding.tvOfficialRewardMsgNum.hide()
        }

        // 官方公告消息处理
        if (item.lastOfficialMsgTime > 0) {
            holder.binding.ivOfficialAvatar.show()
            if (item.officialCount <= 0) {
                holder.binding.tvOfficialMsgNum.hide()
            } else {
                holder.binding.tvOfficialMsgNum.show()
                holder.binding.tvOfficialMsgNum.text =
                    if (item.officialCount > 99) "99+" else "${item.officialCount}"
            }
            holder.binding.ivOfficialAvatar.setThrottledClickListener(200L) {
                gotoOfficialChat()
            }
        } else {
            holder.binding.ivOfficialAvatar.hide()
            holder.binding.tvOfficialMsgNum.hide()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(
            GiftItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
