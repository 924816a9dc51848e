package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import app.ui.binding12.ProgressItemBinding
import msgdata.MessageItem
import resource.ResourceUtils

class MessageItemTextOutViewBinder(
    activity: FragmentActivity
) : MessageBubbleItemViewBinder() {
    val activity2: FragmentActivity = activity

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(ProgressItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        holder as BindingViewHolder<ProgressItemBinding>
        val msgItem = item as MessageItem
        val binding = holder.binding
        bindTimeLine(binding.tvTimeLine, msgItem.messageTime, holder.adapterPosition)
        bindAvatar(ProfileModule.getSelfUid(), binding.ivAvatar)
        // Outgoing bubbles always show the local user's avatar and a send-state progress
        // indicator.
        bindSendStatus(binding.pbMsgState, msgItem)

        // Link and title start hidden each bind so a recycled holder never shows the previous
        // message's values.
        binding.tvMsgLink.isVisible = false
        binding.tvMsgTitle.isVisible = false

        val body = msgItem.parsedBody
        if (body != null) {
            val type2 = body.type2
            // A type2 of 1 replaces the body with the localized follow string rendered as HTML;
            // title and link stay hidden.
            if (type2 != null && type2 == 1) {
                binding.tvMsgContent.text = StringUtils2.fromHtml(
                    ResourceUtils.getString(com.lanlatix.weparty.R.string.message_follow)
                )
            } else {
                // A null content is shown as an empty string so link parsing still runs.
                val content = body.content ?: ""
                LinkTextHelper.setLinkText(
                    binding.tvMsgContent,
                    content,
                    MessageItemTextOutLinkHandler(this)
                )

                if (body.title.isNullOrEmpty()) {
                    binding.tvMsgTitle.isVisible = false
                } else {
                    binding.tvMsgTitle.isVisible = true
                    binding.tvMsgTitle.text = body.title
                }
                if (body.link.isNullOrEmpty()) {
                    binding.tvMsgLink.isVisible = false
                } else {
                    binding.tvMsgLink.isVisible = true
                    binding.tvMsgLink.text = body.link
                }
            }
            // The long-click and link-click listeners are set only when the body parsed; for a
            // null body, listeners from an earlier bind stay on the recycled views.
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
        (activity as BaseMessageAdapter.MsgBubbleProvider?)?.getMsgBubbleUrl(
            ProfileModule.getSelfUid(),
            MessageItemTextOutBubbleCallback(this, holder)
        )
    }
}
