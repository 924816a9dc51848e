package com.lanlatix.weparty.message.sessiondetail

import databinding.ItemMessageOfficialBinding
import helper.ClipboardHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import model.MessageItem

class MessageItemOfficialViewBinder(
        private val activity: FragmentActivity
) : MessageItemBaseViewBinder<BindingViewHolder<ItemMessageOfficialBinding>>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): BindingViewHolder<ItemMessageOfficialBinding> {
        val binding = ItemMessageOfficialBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMessageOfficialBinding>, item: MessageItem) {
        updateTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        // The avatar is always the bundled official icon, whatever the sender.
        holder.binding.ivAvatar.setActualImageResource(R.drawable.common_official_ic)
        item.data?.let { messageData ->
            holder.binding.tvMsgContent.setLinkText(messageData.content ?: "", 15) {
                ClipboardHelper.copyText(getActivity(), it)
            }
            holder.binding.tvTitle.text = messageData.title
            // The link text is shown when present, otherwise the raw link.
            holder.binding.tvLink.text = messageData.linkText ?: messageData.link
            // Returning true consumes the long press, so no click follows it.
            holder.binding.msgLayout.setOnLongClickListener { listener?.onMessageClick(it, item);true }
            holder.binding.tvLink.setOnClickListener {
                // A null link makes the tap do nothing.
                messageData.link?.let { link -> ClipboardHelper.copyText(activity, link) }
            }
        }
    }

    private fun getActivity(): FragmentActivity {
        return activity
    }
}
