/*
 * Binds incoming text messages for a session. onCreateViewHolder inflates ItemMessageBinding, and
 * onBindViewHolder fills the time line, avatar, text, optional title and link, then the bubble
 * background. Subtype 1 shows a fixed follow string instead of the parsed content. Taps on links
 * in the text or on the link row go through Router with the URL as the path, and long-presses on
 * the text go to the base class's onAvatarClickListener.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.databinding.ItemMessageBinding
import app.im.session.MessageContent
import resource.getString

class MessageItemTextInViewBinder(
    activity: FragmentActivity,
    private val sessionId: Long
) : MessageBubbleItemViewBinder<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemMessageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        // This unchecked cast holds only for holders made by onCreateViewHolder above.
        val binding = (holder as BindingViewHolder<ItemMessageBinding>).binding
        binding.tvTimeLine.bindTimeLine(item.messageTime, holder.adapterPosition)
        bindAvatar(sessionId, binding.ivAvatar)
        // Title and link start hidden so a recycled row never shows the previous item's values,
        // including when parsedBody is null.
        binding.tvMsgLink.isVisible = false
        binding.tvMsgTitle.isVisible = false
        item.parsedBody?.let { message ->
            if (message.getSubType() == 1) {
                binding.tvMsgContent.text = com.lanlatix.frame.util.HtmlUtils.toSpanned(getString(R.string.message_follow))
            } else {
                binding.tvMsgContent.setLinkText(message.getContent().orEmpty()) { url ->
                    hostActivity?.let { Router.createRequest(it, path = url).route() }
                }
                if (message.getTitle().isNullOrEmpty()) {
                    binding.tvMsgTitle.isVisible = false
                } else {
                    binding.tvMsgTitle.isVisible = true
                    binding.tvMsgTitle.text = message.getTitle()
                }

                if (message.getLink().isNullOrEmpty()) {
                    binding.tvMsgLink.isVisible = false
                } else {
                    binding.tvMsgLink.isVisible = true
                    binding.tvMsgLink.text = message.getLink()
                }
            }
            // Returning true consumes the long-press so no click follows it.
            binding.tvMsgContent.setOnLongClickListener { v ->
                onAvatarClickListener?.onMessageBubbleClick(v, item)
                true
            }
            binding.tvMsgLink.setOnClickListener {
                // The link is read again at tap time, and a null link does nothing.
                message.getLink()?.let { link ->
                    hostActivity?.let { Router.createRequest(it, path = link).route() }
                }
            }
        }
        // The bubble background comes from the URL the listener hands back for this session, and
        // without a listener the layout keeps its current background.
        onAvatarClickListener?.getMsgBubbleUrl(sessionId) { bubbleUrl ->
            bindMsgBubble(binding.layoutMsgContent, bubbleUrl)
        }
    }
}
