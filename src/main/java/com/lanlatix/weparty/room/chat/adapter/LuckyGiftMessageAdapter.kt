/*
 * Renders a lucky-gift reward message. It shows a fixed small icon and a congratulation string
 * built from the winner's name, the gift name and the lottery ratio. Each of these three parts is
 * coloured with the same gold colour. The holder is a plain BindingViewHolder, and bind casts it
 * back to the RouletteMessageBinding type.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.RouletteMessageBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.weparty.R
import app.chat.message.LuckyGiftRewardMsgContent
import app.chat.message.Message2
import resource.color as getColor
import resource.getString

/**
 * 幸运礼物开奖消息的binder
 *
 */
class LuckyGiftMessageAdapter : ItemViewBinder<Message2, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = RouletteMessageBinding.inflate(inflater, parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Message2) {
        // Unchecked cast. It relies on onCreateViewHolder of this binder having produced the
        // holder.
        holder as BindingViewHolder<RouletteMessageBinding>
        val content = item.content
        // Other content types return early, leaving a recycled holder's old icon and text in
        // place.
        if (content !is LuckyGiftRewardMsgContent) return
        val notify = content.notify
        val userName = notify.userInfo.name
        val giftName = notify.giftInfo.name
        val ratio = notify.lotteryRatio
        val commonGoldColor = getColor(R.color.color_FFFFE669)
        holder.binding.rouletteIcon.setImageResource(com.lanlatix.weparty.room.R.drawable.room_lucky_gift_small_ic)
        // Argument order must match the placeholders in the format string: user name, gift name,
        // ratio.
        val luckyStr = getString(R.string.common_lucky_congratulations_gift_reward, userName, giftName, ratio)
        val span = SpannableStringBuilder(luckyStr)
        // Empty names are skipped, because an empty search string matches immediately and would
        // colour nothing.
        if (userName.isNotEmpty()) {
            val start = span.indexOf(userName)
            span.applySpan(ForegroundColorSpan(commonGoldColor), start, start + userName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        if (giftName.isNotEmpty()) {
            // Searches from the end. So when the gift name also appears earlier, for example
            // inside the user name, the later occurrence is coloured.
            val start = span.lastIndexOf(giftName)
            span.applySpan(ForegroundColorSpan(commonGoldColor), start, start + giftName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // A ratio of 0 or below is left uncoloured. For ratio 10, the last "10" in the text is
        // coloured, which may be a digit run elsewhere if it comes later.
        if (ratio > 0) {
            val ratioStr = ratio.toString()
            val start = span.lastIndexOf(ratioStr)
            span.applySpan(ForegroundColorSpan(commonGoldColor), start, start + ratioStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.binding.messageText.text = span
    }
}
