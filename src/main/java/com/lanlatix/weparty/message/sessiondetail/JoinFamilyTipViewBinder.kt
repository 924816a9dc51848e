/*
 * Renders a join-family tip row from the shared tips layout, filling its text with the message
 * body followed by a localized suffix string. onCreateViewHolder wraps the binding in a
 * BindingViewHolder, which onBindViewHolder casts back to reach contentText.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.session.MessageContent
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.BaseMessageAdapter
import app.ui.binding12.MessageTipsBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import resource.string

/**
 * 加入家族群聊提示
 */
class JoinFamilyTipViewBinder : BaseMessageAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MessageTipsBinding.inflate(inflater, parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        holder as BindingViewHolder<MessageTipsBinding>

        val parsedBody = item.parsedBody
        // Holders are recycled, so visibility is set on every bind rather than left from the
        // previous row.
        if (parsedBody == null) {
            holder.binding.contentText.hide()
        } else {
            holder.binding.contentText.show()
            // Body content and suffix are joined by one space, so content X shows as X, a space,
            // then the suffix text.
            holder.binding.contentText.text = "${parsedBody.getContent()} ${R.string.message_join_family_chat_tips.string}"
        }
    }
}
