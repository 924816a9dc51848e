/*
 * Binds system chat messages to a single text view, applying any spans the message carries to a
 * copy of its text. Content of any other type is not bound.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import app.ui.binding3.TextItemBinding
import app.chat.message.Message2
import app.chat.message.SystemMsgContent

class SystemMessageViewBinder :
    ItemViewBinder<Message2, BindingViewHolder<TextItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<TextItemBinding>, item: Message2) {
        when (val content = item.content) {
            is SystemMsgContent -> {
                val spans = content.spans
                // A null span list and an empty one both fall to the plain-text branch.
                if (!spans.isNullOrEmpty()) {
                    // Lets any clickable spans in the list respond to taps.
                    holder.binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                    val builder = SpannableStringBuilder(content.text)
                    for (span in spans) {
                        // Each span applies itself over its own start and end, which are offsets
                        // into content.text and must fit within its length.
                        span.apply(builder, span.start, span.end)
                    }
                    holder.binding.titleText.text = builder
                } else {
                    holder.binding.titleText.text = content.text
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TextItemBinding> {
        return BindingViewHolder(
            TextItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
