/*
 * Renders a leave-family tip row the same way as the join-family binder, using the same tips
 * layout with a different suffix string.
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

class LeaveFamilyTipViewBinder : BaseMessageAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MessageTipsBinding.inflate(inflater, parent)
        return BindingViewHolder(binding)
    }

    /**
     * The cast assumes this binder is only registered for MessageContent rows with a
     * MessageTipsBinding holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        holder as BindingViewHolder<MessageTipsBinding>

        val parsedBody = item.parsedBody
        // A missing parsed body hides the text; otherwise the view is shown again, because a
        // recycled holder may still be hidden from an earlier row.
        if (parsedBody == null) {
            holder.binding.contentText.hide()
        } else {
            holder.binding.contentText.show()
            // Body content and the leave suffix are joined by one space, so content X shows as X,
            // a space, then the suffix text.
            holder.binding.contentText.text = "${parsedBody.getContent()} ${R.string.message_leave_family_chat_tips.string}"
        }
    }
}
