/*
 * Binds an outgoing image message row. It inflates the row's binding, then fills in the time line,
 * the local user's avatar and the send status. It then sizes and loads the image from the parsed
 * body's payload. If the body has no payload, only those common parts are bound. Clicking the
 * image opens a preview built from the holder, the image URL and the current uid.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.MessageUtils
import com.lanlatix.weparty.module.profile.ProfileModule
import databinding.ItemMessageImageOutBinding
import app.im.session.MessageContent

class ImageOutMessageBinder : BaseMessageAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemMessageImageOutBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, data: MessageContent) {
        // Unchecked cast: the adapter must only route rows with this binding type here.
        h as BindingViewHolder<ItemMessageImageOutBinding>
        // Outgoing rows belong to the local user, so the self uid is used for the avatar and the
        // preview, not data.sender.
        val currentUid = ProfileModule.getSelfUid()

        bindTimeLine(
            h.binding.tvTimeLine,
            data.messageTime,
            h.adapterPosition
        )

        bindAvatar(
            currentUid,
            h.binding.ivAvatar
        )

        bindSendStatus(h.binding.pbMsgState, data)

        // The time line, avatar and send status are bound before this early return, so they are
        // set even when there is no payload.
        val payload = data.parsedBody?.getPayload() ?: return
        // The result is indexed as [width, height], and both values are written into the view's
        // existing layout params.
        val imgSize = MessageUtils.calculateScaledSize(payload.width, payload.height)

        val img = h.binding.ivContent
        val layoutParams = img.layoutParams

        layoutParams.width = imgSize[0]
        layoutParams.height = imgSize[1]

        val imgUrl = payload.url
        img.setImageUrl(imgUrl)
        img.setOnClickListener(ImagePreviewClickListener(h, imgUrl, currentUid))
    }
}
