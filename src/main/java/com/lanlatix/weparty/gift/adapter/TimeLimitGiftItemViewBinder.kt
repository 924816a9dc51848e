/*
 * Binds time-limited gift items in a list, showing the icon, name, price, experience multiplier
 * and an mm:ss countdown to the gift's expiry. Each holder owns a CountdownRunnable posted on the
 * countdown text view. Binding and attaching to the window start it, and recycling clears it. Each
 * tick redraws the text through updateCountdown, which also reports the expiry timestamp to
 * onExpiredTsChanged. The runnable reposts itself one second later only while time remains and the
 * view is still attached.
 */
package com.lanlatix.weparty.gift.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.gift.GiftPageFragment
import com.lanlatix.weparty.gift.data.TimeLimitGiftItemData
import com.lanlatix.weparty.gift.databinding.ItemLimitTimeGiftBinding
import resource.ResourceUtils
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.max

/**
 * onExpiredTsChanged receives the bound item and its expiry timestamp from updateCountdown.
 */
internal class TimeLimitGiftItemViewBinder(
    val fragment: GiftPageFragment,
    private val onExpiredTsChanged: ((TimeLimitGiftItemData, Long) -> Unit)
) : ItemViewBinder<TimeLimitGiftItemData, TimeLimitGiftItemViewBinder.ViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: TimeLimitGiftItemData) {
        val binding = holder.binding
        if (item.isSelected) {
            binding.rootView.isSelected = true
        } else {
            // A deselected item stops any running pulse and resets the icon to full scale, so a
            // reused holder shows no leftover scaling.
            val giftIconAnimator = holder.giftIconAnimator
            giftIconAnimator.animatorSet.cancel()
            giftIconAnimator.view?.scaleX = 1f
            giftIconAnimator.view?.scaleY = 1f
            binding.rootView.isSelected = false
        }
        // The item must be stored before updateCountdown and startTimer run, because both read it
        // from the holder.
        holder.item = item
        val giftInfo = item.giftInfo
        binding.icon.setImageUrl(giftInfo.iconUrl)
        binding.tvExp.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_exp) + "x" + giftInfo.limitTimeGiftExpAddMultiple
        binding.name.text = giftInfo.name
        binding.price.text = giftInfo.price.toString()
        // Drawing once here fills the text right away, because the first scheduled tick comes only
        // after one second.
        holder.updateCountdown()
        holder.startTimer()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemLimitTimeGiftBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Reattaching restarts the timer, because the runnable stops rescheduling itself once it finds
     * the view detached.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startTimer()
    }

    /**
     * Clearing the view reference and condition means a run that still happens finds no view and
     * does nothing.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.countdownRunnable.viewRef = null
        holder.countdownRunnable.condition = null
        holder.binding.tvLimitTime.removeCallbacks(holder.countdownRunnable)
    }

    inner class ViewHolder(binding: ItemLimitTimeGiftBinding) : BindingViewHolder<ItemLimitTimeGiftBinding>(binding) {
        val giftIconAnimator by lazy { GiftIconAnimator(WeakReference(binding.icon)) }
        val countdownRunnable = CountdownRunnable()

        var item: TimeLimitGiftItemData? = null

        val binder: TimeLimitGiftItemViewBinder get() = this@TimeLimitGiftItemViewBinder
        /**
         * Together with lastSecond, this limits how often onExpiredTsChanged fires. lastSecond
         * holds the minute last reported, and its value of -1 forces a report on the next update.
         */
        var lastUpdateTs = 0L
        var lastSecond = -1L

        init {
            binding.rootView.setOnClickListener(TimeLimitGiftClickListener(this))
        }

        /**
         * Returns true only while the expiry is still in the future, and the runnable uses this to
         * decide whether to reschedule. With no item or a non-positive expiry, it returns false
         * and leaves the text untouched.
         */
        fun updateCountdown(): Boolean {
            val item = this.item
            val info = item?.giftInfo
            if (info != null && info.limitTimeGiftExpireTs > 0) {
                val now = System.currentTimeMillis()
                // The value is clamped at zero, so an expired gift shows 00:00. For example,
                // 125,400 ms left gives second 125, minute 2 and remainder 5, shown as 02:05.
                // Minutes are not wrapped into hours.
                val diff = max(0L, info.limitTimeGiftExpireTs - now)
                val second = diff / 1000
                val minute = second / 60
                val remainSecond = second % 60
                val content = String.format(Locale.ENGLISH, "%02d:%02d", minute, remainSecond)
                binding.tvLimitTime.text = content
                // Report the expiry at most once a minute, or whenever the minute changes
                if (now - lastUpdateTs >= 60000 || lastSecond != minute) {
                    lastUpdateTs = now
                    lastSecond = minute
                    // item is non-null here because info was read from it.
                    onExpiredTsChanged.invoke(item!!, info.limitTimeGiftExpireTs)
                }
                return diff > 0
            }
            return false
        }

        /**
         * Resets the report tracking and schedules the first tick. With no item, nothing happens.
         * A non-positive expiry clears the text and cancels any pending tick.
         */
        fun startTimer() {
            item?.giftInfo?.let { info ->
                if (info.limitTimeGiftExpireTs <= 0) {
                    binding.tvLimitTime.text = ""
                    countdownRunnable.viewRef = null
                    countdownRunnable.condition = null
                    binding.tvLimitTime.removeCallbacks(countdownRunnable)
                    return
                }
                lastUpdateTs = 0L
                lastSecond = -1L
                countdownRunnable.viewRef = WeakReference(binding.tvLimitTime)
                // The condition reads the holder's current item on every tick, so rebinding
                // changes what later ticks show.
                countdownRunnable.condition = { updateCountdown() }
                // Removing the callback first keeps only one pending tick when startTimer runs
                // again on both bind and attach.
                binding.tvLimitTime.removeCallbacks(countdownRunnable)
                binding.tvLimitTime.postDelayed(countdownRunnable, 1000)
            }
        }

        /**
         * Reposts itself every second while its weakly held view exists and is attached and the
         * condition returns true. A cleared reference, a detached view, a null condition or a
         * false result ends the chain.
         */
        inner class CountdownRunnable : Runnable {
            var viewRef: WeakReference<View>? = null
            var condition: (() -> Boolean)? = null

            override fun run() {
                viewRef?.get()?.let { view ->
                    if (!view.isAttachedToWindow) return@let
                    val shouldContinue = condition?.invoke()
                    if (shouldContinue == true) {
                        view.removeCallbacks(this@CountdownRunnable)
                        view.postDelayed(this@CountdownRunnable, 1000)
                    }
                }
            }
        }
    }
}
