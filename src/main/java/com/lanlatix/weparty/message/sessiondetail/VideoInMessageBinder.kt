/*
 * Binds an incoming video message row. It inflates the row's binding, then fills in the time line
 * and the sender's avatar. It then shows a cover image and a play icon, sized from the parsed
 * body's record. Without a record, the cover and play icon are hidden and the click listener is
 * cleared, so a recycled row keeps no stale video. Clicking the cover passes the holder, the
 * record and this binder to VideoMessageClickListener.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.MessageUtils
import databinding.ItemMessageVideoInBinding
import app.im.session.MessageContent

internal class VideoInMessageBinder(val currentUid: Long) :
    BaseMessageAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemMessageVideoInBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, data: MessageContent) {
        // This is an unchecked cast, so the adapter must route only rows inflated by
        // onCreateViewHolder here.
        h as BindingViewHolder<ItemMessageVideoInBinding>
        bindTimeLine(
            h.binding.tvTimeLine,
            data.messageTime,
            h.adapterPosition
        )

        // Incoming rows show the message sender's avatar, not the local user's.
        bindAvatar(
            data.sender,
            h.binding.ivAvatar
        )

        // Video data comes from record, not payload; without it the cover and click handler are
        // hidden and cleared.
        val payload = data.parsedBody?.getRecord() ?: run {
            h.binding.ivPlay.visibility = View.GONE
            h.binding.ivContent.visibility = View.GONE
            h.binding.ivContent.setOnClickListener(null)
            return
        }
        val imgSize = MessageUtils.calculateScaledSize(payload.width, payload.height)

        val img = h.binding.ivContent
        // The view is made visible again because the no-record branch may have hidden this
        // recycled view earlier.
        img.visibility = View.VISIBLE
        img.layoutParams.width = imgSize[0]
        img.layoutParams.height = imgSize[1]
        // The play icon is restored for the same reason.
        h.binding.ivPlay.visibility = View.VISIBLE
        img.setImageUrl(payload.coverUrl)
        img.setOnClickListener(VideoMessageClickListener(h, payload, this))
    }
}
