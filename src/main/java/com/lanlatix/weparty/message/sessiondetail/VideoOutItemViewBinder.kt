/*
 * Binds an outgoing video message row. It first sets the time line, the current user's avatar and
 * the send status. Then it uses the parsed body's record to show a cover sized from the video's
 * dimensions, a play icon and a click listener that opens the preview.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.ItemMessageVideoOutBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.MessageUtils
import com.lanlatix.weparty.module.profile.ProfileModule
import app.im.session.MessageContent

class VideoOutItemViewBinder : BaseMessageAdapter<BindingViewHolder<ItemMessageVideoOutBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemMessageVideoOutBinding> {
        return BindingViewHolder(ItemMessageVideoOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMessageVideoOutBinding>, item: MessageContent) {
        // The same uid feeds both the avatar and the preview's click listener.
        val selfUid = ProfileModule.getSelfUid()
        with(holder.binding) {
            bindTimeLine(tvTimeLine, item.messageTime, holder.adapterPosition)
            bindAvatar(selfUid, ivAvatar)
            bindSendStatus(pbMsgState, item)
            // Without a record the cover, play icon and click listener are hidden and cleared, so a
            // recycled holder never keeps the previous item's video.
            item.parsedBody?.getRecord()?.let {
                ivContent.visibility = View.VISIBLE
                val params = ivContent.layoutParams
                // calculateScaledSize gives width at index 0 and height at index 1. They are
                // written into the view's existing layout params object.
                val scaled = MessageUtils.calculateScaledSize(it.width, it.height)
                params.width = scaled[0]
                params.height = scaled[1]

                ivContent.setImageUrl(it.coverUrl)
                ivPlay.visibility = View.VISIBLE

                // A fresh listener is created on each bind and captures this record. It replaces
                // whatever the recycled holder held before.
                ivContent.setOnClickListener(VideoClickListener(holder, it, selfUid))
            } ?: run {
                ivPlay.visibility = View.GONE
                ivContent.visibility = View.GONE
                ivContent.setOnClickListener(null)
            }
        }
    }
}
