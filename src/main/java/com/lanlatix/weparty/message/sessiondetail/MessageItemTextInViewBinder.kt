package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.HtmlUtils
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.BaseMessageAdapter
import app.ui.binding12.IconCardBinding
import resource.getString
import session.MessageItem

class MessageItemTextInViewBinder(
    private val activity: FragmentActivity,
    private val sessionId: Long
) : MessageBubbleItemViewBinder() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = IconCardBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        item as MessageItem
        val binding = (holder as BindingViewHolder<IconCardBinding>).binding
        binding.tvTimeLine.bindTimeLine(item.messageTime, holder.adapterPosition)
        bindAvatar(sessionId, binding.ivAvatar)
        // Views are recycled, so both optional lines are hidden first and shown again only when
        // this message has a title or link.
        binding.tvMsgLink.isVisible = false
        binding.tvMsgTitle.isVisible = false
        item.parsedBody?.let { message ->
            if (message.type2 != null && message.type2 == 1) {
                binding.tvMsgContent.text = HtmlUtils.fromHtml(getString(R.string.message_follow))
            } else {
                // URLs found in the content are routed through the host activity; the tap is
                // dropped if it is gone.
                binding.tvMsgContent.setLinkText(message.content.orEmpty()) { url ->
                    hostActivity?.let { Router.createRequest(it, path = url).route() }
                }
                if (message.title.isNullOrEmpty()) {
                    binding.tvMsgTitle.isVisible = false
                } else {
                    binding.tvMsgTitle.isVisible = true
                    binding.tvMsgTitle.text = message.title
                }

                if (message.link.isNullOrEmpty()) {
                    binding.tvMsgLink.isVisible = false
                } else {
                    binding.tvMsgLink.isVisible = true
                    binding.tvMsgLink.text = message.link
                }
            }
            // Returning true consumes the long press, so no other long-click handling runs on the
            // content view.
            binding.tvMsgContent.setOnLongClickListener { v ->
                hostActivity?.let { (it as BaseMessageAdapter.MessageActionListener).messageBubbleClick(v, item) }
                true
            }
            binding.tvMsgLink.setOnClickListener {
                message.link?.let { link ->
                    hostActivity?.let { Router.createRequest(it, path = link).route() }
                }
            }
        }
        // The bubble style is fetched per session and applied in the callback, whenever the host
        // supplies it.
        hostActivity?.let {
            (it as BaseMessageAdapter.MessageActionListener).getMsgBubbleUrl(sessionId) { bubbleUrl ->
                bindMsgBubble(holder.binding.layoutMsgContent, bubbleUrl)
            }
        }
    }
}
