/*
 * Shows a fixed "gift treasure sent" chat line with a seconds countdown that runs only within 10
 * seconds of the notice's receive time. Each holder owns one CountDownTimer: binding cancels any
 * old timer and starts a fresh one, attaching starts one only if none exists, and detaching
 * cancels and drops it. Each tick writes the remaining seconds back into the message content, so a
 * later bind or reattach resumes from where the countdown stood.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import databinding.ItemGiftGreasureSendBinding
import app.chat.message.GiftTreasureSendMsgContent
import app.chat.message.Message2 as Message
import resource.ResourceUtils as StringResources
import app.ui.visibility.hide
import app.ui.visibility.show
import kotlin.math.abs

class GiftTreasureSentAdapter : ItemViewBinder<Message, GiftTreasureSentAdapter.GiftTreasureViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GiftTreasureViewHolder {
        return GiftTreasureViewHolder(
            ItemGiftGreasureSendBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GiftTreasureViewHolder, item: Message) {
        val content = item.content as? GiftTreasureSendMsgContent
        // Assigned before the type check, so a holder bound to other content forgets its previous
        // message.
        holder.giftMessage = content
        if (content != null) {
            holder.binding.msg.text = StringResources.getString(R.string.room_gift_treasure_sent_msg)

            val currentTimeMillis = System.currentTimeMillis()
            val offset = currentTimeMillis - content.notify.receiveNotifyTime
            val tvIndex = holder.binding.tvCountdown
            val absOffset = abs(offset)
            // The difference is taken as an absolute value, so a receive time more than 10,000 ms
            // away in either direction hides the countdown.
            if (absOffset > 10000) {
                // 消息发出10秒以后，隐藏时间，销毁计时器
                tvIndex.hide()
                holder.countdownTimer?.cancel()
                holder.countdownTimer = null
            } else {
                if (content.leftSecond <= 0) {
                    // 如果开宝箱完成了，隐藏时间，销毁计时器
                    tvIndex.hide()
                    holder.countdownTimer?.cancel()
                    holder.countdownTimer = null
                } else {
                    // 否则继续现实时间
                    tvIndex.show()
                    tvIndex.text = "${content.leftSecond}"
                    // If a timer already exists, for example on a recycled holder, it is cancelled
                    // and restarted for the new content.
                    holder.countdownTimer?.cancel()
                    holder.countdownTimer = null
                    // The timer was cleared just above, so this always creates a new timer for the
                    // current content.
                    holder.startCountdown()
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: GiftTreasureViewHolder) {
        super.onViewAttachedToWindow(holder)
        // If binding already started a timer, startCountdown leaves it running, so attaching after
        // binding does not add a second one.
        holder.startCountdown()
    }

    override fun onViewDetachedFromWindow(holder: GiftTreasureViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.countdownTimer?.cancel()
        holder.countdownTimer = null
    }

    inner class GiftTreasureViewHolder(binding: ItemGiftGreasureSendBinding) :
        BindingViewHolder<ItemGiftGreasureSendBinding>(binding) {

        var giftMessage: GiftTreasureSendMsgContent? = null

        var countdownTimer: CountDownTimer? = null

        fun startCountdown() {
            val currentTimeMillis = System.currentTimeMillis()
            // A missing content or notify time counts as 0, which makes the offset large and hides
            // the countdown.
            val offset = currentTimeMillis - (giftMessage?.notify?.receiveNotifyTime ?: 0)
            val tvIndex = binding.tvCountdown
            val absOffset = abs(offset)
            if (absOffset > 10000) {
                // 消息发出10秒以后，隐藏时间，销毁计时器
                tvIndex.hide()
                countdownTimer?.cancel()
                countdownTimer = null
            } else {
                if (giftMessage != null) {
                    val tick = giftMessage!!.leftSecond
                    if (countdownTimer == null) {
                        // For leftSecond 5 this runs 5,000 ms with 1,000 ms ticks. A tick with
                        // 3,999 ms left shows 3 because of integer division.
                        countdownTimer = object : CountDownTimer(tick * 1000, 1000) {
                            override fun onFinish() {
                                tvIndex.hide()
                            }
                            override fun onTick(tick: Long) {
                                val delta = tick / 1000
                                tvIndex.show()
                                binding.tvCountdown.text = "$delta"
                                // Saving delta lets the next startCountdown begin from the
                                // remaining time instead of the original value.
                                giftMessage?.leftSecond = delta
                            }
                        }.apply {
                            start()
                        }
                    }
                }
            }
        }
    }
}
