/*
 * Binds chat rows whose content is a RouletteMsgContent. onCreateViewHolder inflates
 * RouletteMessageBinding and wraps it in a BindingViewHolder. onBindViewHolder copies the content
 * text into a SpannableStringBuilder, colors the name and the coin amount with the same color
 * resource, and sets the result on messageText. For items with any other content type, nothing is
 * written to the row.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.weparty.R
import app.ui.binding3.RouletteMessageBinding
import app.chat.message.Message2
import app.chat.message.RouletteMsgContent
import resource.ResourceUtils

internal class ActivityMessageViewBinder : ItemViewBinder<Message2, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = RouletteMessageBinding.inflate(inflater, parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Message2) {
        val viewHolder = holder as BindingViewHolder<*>
        val content = item.content as? RouletteMsgContent
        if (content != null) {
            val spannableStringBuilder = SpannableStringBuilder(content.text)
            // An empty name is skipped, so no color span is added for it.
            if (content.name.isNotEmpty()) {
                // The first occurrence of the name is colored. For example, text "Ann won 50" with
                // name "Ann" gives the span 0..3.
                val start = spannableStringBuilder.indexOf(content.name)
                SpannableExt.applySpan(
                    spannableStringBuilder,
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFE669)),
                    start,
                    start + content.name.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Zero or negative coins get no coloring.
            if (content.coins > 0) {
                val coinsStr = content.coins.toString()
                // The search starts from the end, so an earlier run of the same digits, such as
                // inside a name, is not the one colored. For example, coins 500 in "Bob500 won
                // 500" gives the span 11..14.
                val start = spannableStringBuilder.lastIndexOf(coinsStr)
                SpannableExt.applySpan(
                    spannableStringBuilder,
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFE669)),
                    start,
                    start + coinsStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            (viewHolder.binding as RouletteMessageBinding).messageText.text = spannableStringBuilder
        }
    }
}
