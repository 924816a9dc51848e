/*
 * Shows a countdown that ticks once per second, with the day count and the h:m:s part highlighted.
 * RewardTimeText works out the seconds left: the server's remaining seconds minus the seconds
 * elapsed since the server timestamp. TimeUpdateTask redraws that text and reposts itself every
 * second while its text view stays attached. The binder keeps one task, built around the first
 * created holder's text view. Each bind gives the task the new data and reschedules it one second
 * out.
 */
package com.lanlatix.weparty.rank.reward.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.R as CommonR
import app.rank.data.RankRewardTimeData
import databinding.ItemRankRewardTimeBinding
import resource.ResourceUtils
import java.lang.ref.WeakReference

class RankRewardTimeViewBinder : ItemViewBinder<RankRewardTimeData, BindingViewHolder<ItemRankRewardTimeBinding>>() {

    /**
     * Shared by every holder this binder creates; it stays null until the first
     * onCreateViewHolder.
     */
    private var timeTask: TimeUpdateTask? = null

    object RewardTimeText {
        fun buildRemainingText(timeData: RankRewardTimeData): SpannableStringBuilder {
            val d = 24 * 60 * 60L
            // Both values are in seconds. For example, remainingTime 90000 set 100 s ago gives
            // 89900.
            val remainingTime = timeData.remainingTime - (System.currentTimeMillis() / 1000 - timeData.currentTimeS)
            val ssb: SpannableStringBuilder
            // Exactly 86400 s left takes the else branch, where 86400 % 86400 gives 00-style h:m:s
            // with no day count.
            if (remainingTime > d) {
                val days = remainingTime / d
                val surplusTime = remainingTime % d
                val daysStr = days.toString()
                // The leftover seconds are turned into milliseconds for formatHms. For example,
                // 89900 gives 1 day, and 3500 s becomes 3500000 ms.
                val timeStr = DateTimeUtils.formatHms(surplusTime * 1000)
                val tip = ResourceUtils.getString(R.string.rank_reward_time_remained_days, daysStr, timeStr)
                ssb = SpannableStringBuilder(tip)
                // If the day digits are not found in the formatted text, that span is skipped
                // rather than placed at a wrong index.
                val daysStart = tip.indexOf(daysStr, 0)
                if (daysStart >= 0) {
                    ssb.setSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(CommonR.color.color_FFFFED10)),
                        daysStart,
                        daysStart + daysStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                // The search starts after the day digits so the time text is not matched at the
                // days' position; when daysStart is -1 it starts at 0.
                val timeStart = tip.indexOf(timeStr, daysStart + 1)
                if (timeStart >= 0) {
                    ssb.setSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(CommonR.color.color_FFFFED10)),
                        timeStart,
                        timeStart + timeStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            } else {
                // For values up to one day the remainder changes nothing, except that exactly one
                // day becomes 0.
                val timeStr = DateTimeUtils.formatHms((remainingTime % d) * 1000)
                val tip = ResourceUtils.getString(R.string.rank_reward_time_remained, timeStr)
                ssb = SpannableStringBuilder(tip)

                val timeStart = tip.indexOf(timeStr)
                if (timeStart >= 0) {
                    ssb.setSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(CommonR.color.color_FFFFED10)),
                        timeStart,
                        timeStart + timeStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            return ssb
        }
    }

    /**
     * The view is held weakly, so a pending post does not keep a discarded view alive.
     */
    class TimeUpdateTask(reference: AppCompatTextView) : Runnable {
        private val reference by lazyNone { WeakReference(reference) }
        var data: RankRewardTimeData? = null

        override fun run() {
            // A missing or detached view ends the loop: nothing reposts until a later bind or
            // recycle posts again.
            val view = reference.get() ?: return
            if (!view.isAttachedToWindow) {
                return
            }

            val timeData = data ?: return
            view.text = RewardTimeText.buildRemainingText(timeData)
            // Removing before posting keeps at most one pending copy of this task on the view.
            view.removeCallbacks(this)
            view.postDelayed(this, 1000)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRankRewardTimeBinding> {
        val viewBinding = ItemRankRewardTimeBinding.bind(
            inflater.inflate(R.layout.item_rank_reward_time, parent, false)
        )
        val viewHolder = BindingViewHolder(viewBinding)
        // Only the first holder's text view is captured; later holders reuse this task, which
        // still writes into that first view.
        if (timeTask == null) {
            timeTask = TimeUpdateTask(viewBinding.tvRewardTime)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRankRewardTimeBinding>, item: RankRewardTimeData) {
        // Drawn at once so the text is not blank for the first second before the task runs.
        holder.binding.tvRewardTime.text = RewardTimeText.buildRemainingText(item)
        timeTask?.data = item

        val textView = holder.binding.tvRewardTime
        timeTask?.let { task ->
            textView.removeCallbacks(task)
            textView.postDelayed(task, 1000)
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder<ItemRankRewardTimeBinding>) {
        super.onViewRecycled(holder)
        val textView = holder.binding.tvRewardTime
        timeTask?.let { task ->
            textView.removeCallbacks(task)
            // The repost only redraws if the task's captured view is still attached, because run()
            // returns early otherwise.
            textView.postDelayed(task, 1000)
        }
    }
}
