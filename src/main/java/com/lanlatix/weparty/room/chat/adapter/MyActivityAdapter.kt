/*
 * Shows a "my activity" message as a cover image with its topic as the title. The click listener
 * is attached once when the holder is created and is given the holder and binding. Each bind
 * writes the current item into holder.message, so per-item data is reachable from that one
 * listener.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.NetworkImageItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.chat.message.Message2
import app.chat.message.MyActivityMsgContent

/**
 * 我的活动的binder
 *
 */
class MyActivityAdapter: ItemViewBinder<Message2, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: NetworkImageItemBinding = NetworkImageItemBinding.inflate(inflater, parent, false)
        val holder = MyActivityViewHolder(binding)
        // Attached once per holder rather than on every bind. The current item reaches the
        // listener through the holder, not through a captured message.
        binding.root.setOnClickListener(PartyDetailClickListener(holder, binding))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Message2) {
        holder as MyActivityViewHolder
        // Stored before the content type check, so a non-activity message still replaces the
        // stored one while the image and title stay from the earlier item.
        holder.message = item
        val content = item.content
        if (content !is MyActivityMsgContent) return
        val binding = holder.binding
        binding.networkImageView.setImageUrl(content.activityStatusInfo.configInfo.activityCover)
        val topic = content.activityStatusInfo.configInfo.topic
        binding.titleText.text = topic
    }

    class MyActivityViewHolder(binding: NetworkImageItemBinding) :
        BindingViewHolder<NetworkImageItemBinding>(binding) {
        /**
         * Null until the first bind.
         */
        var message: Message2? = null
    }
}
