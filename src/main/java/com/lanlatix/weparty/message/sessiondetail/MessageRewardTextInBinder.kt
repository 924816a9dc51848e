package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.session.MessageContent
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.databinding.ItemMessageOfficialRewardBinding

/**
 * A reward message (body type 100) from the other user of a private chat: its time, the sender's
 * avatar and the message's text.
 */
class MessageRewardTextInBinder : BaseMessageAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemMessageOfficialRewardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        val binding = (holder as BindingViewHolder<*>).binding as ItemMessageOfficialRewardBinding
        binding.tvTimeLine.bindTimeLine(item.messageTime, holder.adapterPosition)
        bindAvatar(item.sender, binding.ivAvatar)
        binding.tvMsgContent.text = item.parsedBody?.getDisplayText()
    }
}
