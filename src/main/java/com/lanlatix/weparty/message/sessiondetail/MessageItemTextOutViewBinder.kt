/*
 * Binds an outgoing text message row using the mine-side layout. It fills the time line, the self
 * avatar and the send status, then shows either a fixed follow notice or the body's content with
 * an optional title and link. Long-press and link-click listeners are built from the parsed body
 * and this binder. The bubble background is applied only when the avatar click listener hands back
 * a bubble URL for the current user.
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
import com.lanlatix.frame.util.HtmlUtils
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.message.databinding.ItemMessageMineBinding
import app.im.session.MessageContent
import resource.ResourceUtils

class MessageItemTextOutViewBinder(
    activity: FragmentActivity
) : MessageBubbleItemViewBinder<RecyclerView.ViewHolder>() {
    val activity2: FragmentActivity = activity

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemMessageMineBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: MessageContent
    ) {
        // Unchecked cast: holders always come from onCreateViewHolder above, which wraps
        // ItemMessageMineBinding.
        holder as BindingViewHolder<ItemMessageMineBinding>
        val msgItem = item
        val binding = holder.binding
        bindTimeLine(binding.tvTimeLine, msgItem.messageTime, holder.adapterPosition)
        bindAvatar(ProfileModule.getSelfUid(), binding.ivAvatar)
        bindSendStatus(binding.pbMsgState, msgItem)

        // Title and link are hidden first so a recycled row never keeps them from a previous
        // message; the branches below show them again only when the body has them.
        binding.tvMsgLink.isVisible = false
        binding.tvMsgTitle.isVisible = false

        val body = msgItem.parsedBody
        if (body != null) {
            val type2 = body.getSubType()
            // Sub-type 1 shows the follow notice string as HTML and leaves title and link hidden;
            // a null or any other sub-type shows the body's content.
            if (type2 != null && type2 == 1) {
                binding.tvMsgContent.text = HtmlUtils.toSpanned(
                    ResourceUtils.getString(com.lanlatix.weparty.R.string.message_follow)
                )
            } else {
                // Missing content becomes an empty string, and links inside the text are routed
                // only while a host activity is set.
                val content = body.getContent() ?: ""
                binding.tvMsgContent.setLinkText(content) { url ->
                    hostActivity?.let { Router.createRequest(it, path = url).route() }
                }

                if (body.getTitle().isNullOrEmpty()) {
                    binding.tvMsgTitle.isVisible = false
                } else {
                    binding.tvMsgTitle.isVisible = true
                    binding.tvMsgTitle.text = body.getTitle()
                }
                if (body.getLink().isNullOrEmpty()) {
                    binding.tvMsgLink.isVisible = false
                } else {
                    binding.tvMsgLink.isVisible = true
                    binding.tvMsgLink.text = body.getLink()
                }
            }
            binding.tvMsgContent.setOnLongClickListener(
                MessageLongClickListener2(
                    body,
                    this,
                    msgItem
                )
            )

            binding.tvMsgLink.setOnClickListener(
                CopyTextOnClickListener(body, this)
            )
        }
        onAvatarClickListener?.getMsgBubbleUrl(ProfileModule.getSelfUid()) { bubbleUrl ->
            bindMsgBubble(binding.layoutMsgContent, bubbleUrl)
        }
    }
}
