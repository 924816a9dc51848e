/*
 * Binds an official text message row. The timeline and the fixed official avatar are set first.
 * When the body has parsed, the row also gets content text whose links route through Router on the
 * host activity, a title, a link line, a long-press handler and a copy handler on the link.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setLinkText as setTextWithLinks
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.BaseMessageAdapter
import databinding.ItemMessageOfficialBinding
import app.im.session.MessageContent

class OfficialMessageViewBinder(val host: BaseActivity) : BaseMessageAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemMessageOfficialBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: MessageContent) {
        val holder = viewHolder as BindingViewHolder<ItemMessageOfficialBinding>
        val binding = holder.binding
        binding.tvTimeLine.bindTimeLine(item.messageTime, holder.adapterPosition)
        binding.ivAvatar.setActualImageResource(R.drawable.common_official_ic)
        // Without a parsed body, binding stops after the avatar.
        val body = item.parsedBody ?: return
        // orEmpty turns null content into "" before links are detected.
        binding.tvMsgContent.setTextWithLinks(body.getContent().orEmpty()) { url ->
            Router.createRequest(host, url).route()
        }
        binding.tvMsgTitle.text = body.getTitle()
        // The description is preferred; a null or empty one falls back to the raw URL, so ("",
        // "x") shows "x".
        binding.tvMsgLink.text = body.getUrlDesc().takeUnless { it.isNullOrEmpty() } ?: body.getUrl()
        binding.layoutMsgContent.setOnLongClickListener(MessageLongClickListener(this, item))
        binding.tvMsgLink.setOnClickListener(CopyTextClickListener(body, this))
    }
}
