package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.ItemRoomListChatMatchBinding
import resource.ResourceUtils

/** Binds the chat match entry tile: its title with the matches left; a tap goes to the listener. */
class ChatMatchBinder(private val listener: ChatMatchListener) :
    ItemViewBinder<RoomVoiceState, BindingViewHolder<ItemRoomListChatMatchBinding>>() {

    interface ChatMatchListener {
        fun onChatMatchClick(data: RoomVoiceState)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRoomListChatMatchBinding> =
        BindingViewHolder(ItemRoomListChatMatchBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRoomListChatMatchBinding>, item: RoomVoiceState) {
        holder.binding.remainTimes.text = ResourceUtils.getString(R.string.room_chat_match) + " " + item.remainingCount
        holder.binding.root.setOnClickListener { listener.onChatMatchClick(item) }
    }
}
