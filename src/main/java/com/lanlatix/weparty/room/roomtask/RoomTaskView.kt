/*
 * Draws one room task card: its title, icon and reward list, plus a shimmering frame or a check
 * icon chosen by the task status. The frame's drawable lives in the companion object, so every
 * card shares one animated instance. That drawable is attached only to a frame that does not have
 * one yet.
 */
package com.lanlatix.weparty.room.roomtask

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.drawabletoolbox.FluidFrameDrawable
import com.lanlatix.frame.commonui.drawabletoolbox.ShimmerDrawableBuilder
import com.lanlatix.frame.util.ScreenUtil
import app.ui.binding3.RoomTaskRewardBinding
import app.reward.model.RewardItem2
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.room.R
import locale.LocaleHolder
import resource.ResourceUtils

class RoomTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RoomTaskRewardBinding = RoomTaskRewardBinding.inflate(LayoutInflater.from(context), this)

    companion object {

        // Built once, when the class is first used, and shared by all cards, so its animation and
        // settings are common to every card.
        val gradientDrawable: FluidFrameDrawable = ShimmerDrawableBuilder().apply {
            cornerRadius = ScreenUtil.dpToPx(8)
            strokeWidth = ScreenUtil.dpToPx(2)
            colors = intArrayOf(
                Color.parseColor("#00FFDD81"),
                Color.parseColor("#FFFFDD81"),
                Color.parseColor("#00FFDD81"),
                Color.parseColor("#00E656FF"),
                Color.parseColor("#FFE656FF"),
                Color.parseColor("#00E656FF")
            )
            // Each of the six colours has a matching stop, and each clear, opaque, clear triple
            // forms one band, one in each half of the cycle.
            positions = floatArrayOf(0f, 0.17f, 0.33f, 0.5f, 0.67f, 0.84f)
            duration = 4000L
        }.build()
    }

    /**
     * Shows the room's current task: its icon and name in the app's language, its rewards, the
     * flowing frame while its reward waits to be taken and the check once it is taken.
     */
    fun updateTask(task: TaskInfo) {
        // Falls back to "en" when there is no locale manager or it gives no language code.
        binding.titleText.text = task.getTaskName(LocaleHolder.manager?.languageCode ?: "en")
        // An empty icon list passes null to setImageUrl.
        binding.rewardImageView.setImageUrl(task.taskIconUrl.firstOrNull())
        val status = task.taskStatus
        if (binding.fluidFrameView.getFluidFrameDrawable() == null) {
            binding.fluidFrameView.setFluidFrameDrawable(gradientDrawable)
        }
        // Any other status hides both the frame and the check icon.
        binding.fluidFrameView.visibility = if (status == TaskInfo.TASK_STATUS_FINISH_NO_TAKE_REWARD) VISIBLE else GONE
        binding.iconView.visibility = if (status == TaskInfo.TASK_STATUS_FINISH_ALREADY_TAKE_REWARD) VISIBLE else GONE
        binding.rewardListView.setRewards(ArrayList(task.rewardInfo.map { RewardItem2(it.rewardResourceUrl, rewardDesc(it)) }))
    }

    /** A reward that lasts (rewardDuration, seconds) is told in days, any other by its count. */
    private fun rewardDesc(reward: RewardDetailData): String {
        val name = reward.getRewardNameWithLocalString()
        return if (reward.rewardDuration > 0) {
            // Whole days come from integer division: 172800 seconds gives 2, 90000 gives 1, and
            // any positive duration under 86400 gives 0.
            ResourceUtils.getString(R.string.room_task_reward_desc_for_time_expired, name, (reward.rewardDuration / 86_400L).toInt())
        } else {
            ResourceUtils.getString(R.string.room_task_reward_desc_for_item_count, name, reward.num.toInt())
        }
    }
}
