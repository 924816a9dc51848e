/*
 * Builds a vertical list of reward rows, one inflated row per RewardItem2, each showing an icon
 * image and a description. The constructor reads three optional pixel sizes from XML attributes:
 * icon side, text size and the gap between rows. A value of -1 means the attribute was not given,
 * and the row layout's own value is kept. Each call to setRewards removes all existing rows and
 * rebuilds them from the new list.
 */
package com.lanlatix.weparty.module.roomtask.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.R
import databinding.RoomTaskLayoutRewardListItemBinding
import app.reward.model.RewardItem2

/**
 * 包含有(icon, 标题) 的列表
 */
class RoomTaskRewardListView : LinearLayout {

    /**
     * These stay -1 unless set from XML, and setRewards checks each one against -1 before applying
     * it.
     */
    private var iconWidth: Int = -1
    private var textSize: Int = -1
    private var verticalSpace: Int = -1

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // In the layout editor, or when no attribute set is passed, all three sizes keep -1.
        if (attrs != null && !isInEditMode) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RoomTaskRewardListView, 0, 0)
            iconWidth = a.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_icon_width, -1)
            textSize = a.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_text_size, -1)
            verticalSpace = a.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_v_space, -1)
            a.recycle()
        }
        orientation = VERTICAL
    }
    
    fun setRewards(rewards: ArrayList<RewardItem2>) {
        removeAllViews()
        rewards.forEachIndexed { index, rewardItem ->
            val view = LayoutInflater.from(context).inflate(R.layout.room_task_layout_reward_list_item, null, false)
            val binding = RoomTaskLayoutRewardListItemBinding.bind(view)
            binding.tvRewardDesc.text = rewardItem.desc
            binding.ivReward.setImageUrl(rewardItem.iconUrl)
            addView(view)
            // The row was inflated with a null root, so it only gets layout params from addView,
            // which assigns LinearLayout defaults; the cast must come after addView.
            val lp = (view.layoutParams as LinearLayout.LayoutParams)
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            // The gap goes only between rows, so with v_space of 8px three rows get top margins of
            // 0, 8 and 8.
            if (index > 0 && verticalSpace != -1) {
                lp.topMargin = verticalSpace
            }
            view.layoutParams = lp
            if (iconWidth != -1) {
                // This cast requires the icon's parent in the row layout to be a ConstraintLayout.
                val iconLp = binding.ivReward.layoutParams as ConstraintLayout.LayoutParams
                iconLp.height = iconWidth
                iconLp.width = iconWidth
                binding.ivReward.layoutParams = iconLp
            }
            if (textSize != -1) {
                // Pixel units are used because the attribute was read with getDimensionPixelSize.
                binding.tvRewardDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
        }
    }
}
