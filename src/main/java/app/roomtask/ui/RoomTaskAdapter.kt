/*
 * Binds each TaskInfo row: task icon, localized name, a reward list, and a title button whose
 * text, color, background and click action depend on taskStatus. The RoomTaskViewModel is looked
 * up from the hosting activity on the first bind that finds one, then kept. The click listeners
 * hold the adapter rather than the view model and read viewModel when tapped, so a later lookup
 * still reaches them. Every status branch resets all title properties because view holders are
 * reused across items.
 */
package app.roomtask.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import ui.binding2.RoomTaskRewardBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.home.viewmodel.RoomTaskViewModel
import resource.ResourceUtils as ResUtil
import app.reward.model.RewardItem2
import app.ui.visibility.ViewVisibilityUtils

class RoomTaskAdapter : ItemViewBinder<TaskInfo, BindingViewHolder<RoomTaskRewardBinding>>() {

    /**
     * Stays null until a bind finds a ComponentActivity; while null, both click listeners do
     * nothing.
     */
    var viewModel: RoomTaskViewModel? = null

    /**
     * Original title colors from the layout, restored in the progress state so a color set for
     * another status doesn't carry over on a reused holder.
     */
    private var defaultTitleColors: ColorStateList? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomTaskRewardBinding> {
        // Overwritten on each inflation; each holder comes from the same layout, so each capture
        // holds the same default.
        return BindingViewHolder(RoomTaskRewardBinding.inflate(inflater, parent, false).also { defaultTitleColors = it.title.textColors })
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomTaskRewardBinding>, item: TaskInfo) {
        // If findActivity yields no ComponentActivity, the field stays null and the lookup is
        // retried on the next bind; ViewModelProvider(activity) returns the activity-scoped
        // instance, shared with other users in that activity.
        if (viewModel == null) {
            val activity = ViewVisibilityUtils.findActivity(holder.itemView) as? ComponentActivity
            if (activity != null) {
                viewModel = ViewModelProvider(activity).get(RoomTaskViewModel::class.java)
            }
        }
        holder.binding.run {
            // firstOrNull passes null when the task has no icon URLs instead of throwing.
            image.setImageUrl(item.taskIconUrl.firstOrNull())
            subtitle.text = item.getTaskName(App.instance.languageManager.languageCode)
            rewardList.setRewards(ArrayList(item.rewardInfo.map {
                // Expired rewards show a duration: rewardDuration is divided by 60, 60 and 24
                // (86400 in all), so 172800 is shown as 2; other rewards show rewardNum as a
                // count.
                val num = if (it.isExpiredReward()) {
                    ResUtil.getString(
                        R.string.task_reward_desc_for_time_expired,
                        it.getRewardName(App.instance.languageManager.languageCode),
                        (it.rewardDuration / 60 / 60 / 24).toString()
                    )
                } else {
                    ResUtil.getString(
                        R.string.task_reward_desc_for_item_count,
                        it.getRewardName(App.instance.languageManager.languageCode),
                        it.rewardNum.toString()
                    )
                }
                RewardItem2(iconUrl = it.rewardResourceUrl, desc = num)
            }))
            // Status 1 offers claiming, 2 is finished and disabled, and any other value is treated
            // as in progress.
            when (item.taskStatus) {
                1 -> {
                    title.text = ResUtil.getString(com.lanlatix.frame.commonui.R.string.commonui_take_reward)
                    title.setTextColor(ResUtil.getColor(com.lanlatix.weparty.R.color.color_FF2A1A33))
                    title.setBackgroundResource(R.drawable.btn_task_action_has_completed)
                    title.isEnabled = true
                    title.setOnClickListener(TakeRewardClickListener(this@RoomTaskAdapter, item))
                }

                2 -> {
                    title.text = ResUtil.getString(R.string.task_action_completed)
                    title.setTextColor(ResUtil.getColor(com.lanlatix.weparty.R.color.color_FF818181))
                    title.setBackgroundResource(R.drawable.btn_task_action_completed_end)
                    title.isEnabled = false
                    // Clears any listener left by an earlier item on this reused holder.
                    title.setOnClickListener(null)
                }

                else -> {
                    // Tasks that report progress show "progress/target" text instead of the
                    // go-finish action.
                    if (item.showTaskProcess()) {
                        val progress = item.taskDimensionProgress
                        val progressTarget = item.taskDimensionTarget
                        val content = ResUtil.getString(
                            R.string.task_action_in_process,
                            progress.toString(),
                            progressTarget.toString(),
                        )
                        val span = SpannableStringBuilder(content)
                        // Locates the first occurrence of the progress number in the formatted
                        // text; for content "3/10" with progress 3, startIndex is 0 and endIndex
                        // is 1.
                        val startIndex = span.indexOf(progress.toString(), 0, false)
                        val endIndex = startIndex + progress.toString().length
                        val color = ResUtil.getColor(com.lanlatix.weparty.R.color.color_FFFFF0BD)
                        span.applySpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        span.applySpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // AbsoluteSizeSpan takes pixels here, so 18sp is converted first.
                        val textSize = ScreenUtil.spToPx(18f)
                        span.applySpan(AbsoluteSizeSpan(textSize), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        val color2 = ResUtil.getColor(com.lanlatix.weparty.R.color.white)
                        // Text after the number is white; text before it keeps the title's default
                        // colors restored below.
                        span.applySpan(ForegroundColorSpan(color2), endIndex, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Needed because statuses 1, 2 and go-finish set their own colors, which a
                        // reused holder would otherwise keep for the unspanned text.
                        defaultTitleColors?.let { title.setTextColor(it) }
                        title.text = span
                        title.setBackgroundResource(R.drawable.btn_task_action_finish)
                        title.isEnabled = true
                        title.setOnClickListener(null)
                    } else {
                        title.setTextColor(ResUtil.getColor(com.lanlatix.weparty.R.color.color_FFFFF0BD))
                        title.text = ResUtil.getString(R.string.task_action_go_finish)
                        title.setBackgroundResource(R.drawable.btn_task_action_finish)
                        title.isEnabled = true
                        // Tapping here calls goFinish through the adapter's current viewModel.
                        title.setOnClickListener(GoTaskClickListener(this@RoomTaskAdapter))
                    }
                }
            }
        }
    }
}
