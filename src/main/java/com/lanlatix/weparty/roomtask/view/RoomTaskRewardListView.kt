/*
 * Displays a vertical list of reward rows, each showing an image from a URL and a text. Optional
 * XML attributes override the gap between rows, the icon size and the text size. setRewards
 * rebuilds every row from the given list on each call.
 */
package com.lanlatix.weparty.roomtask.view

import roomtaskbinding.RoomTaskRewardItemBinding
import roomtaskdata.RoomTaskReward
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.weparty.roomtask.export.R

class RoomTaskRewardListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // -1 means the attribute is not set and the item layout keeps its own value
    private var verticalSpace = -1
    private var iconWidth = -1
    private var textSize = -1

    init {
        attrs?.let { initAttrs(it) }
        orientation = VERTICAL
    }

    private fun initAttrs(attrs: AttributeSet) {
        // In the layout editor preview no attributes are read, so all three overrides stay -1 and
        // the item layout's own values are used.
        if (isInEditMode) {
            return
        }
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RoomTaskRewardListView, 0, 0)
        iconWidth = typeArray.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_icon_width, -1)
        textSize = typeArray.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_text_size, -1)
        verticalSpace = typeArray.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_v_space, -1)
        typeArray.recycle()
    }

    /**
     * Removes all existing rows first, so calling this again replaces the list instead of
     * appending to it; an empty list leaves the view with no rows.
     */
    fun setRewards(rewards: List<RoomTaskReward>) {
        this.removeAllViews()
        rewards.forEachIndexed { index, roomTaskReward ->
            val itemBinding = RoomTaskRewardItemBinding.inflate(LayoutInflater.from(context), null, false)
            itemBinding.ivReward.setImageUrl(roomTaskReward.imageUrl)
            itemBinding.tvReward.text = roomTaskReward.text
            // The row is inflated with no parent, so addView gives it default LinearLayout params;
            // the cast below depends on addView coming first.
            this.addView(itemBinding.root)
            val view = itemBinding.root
            val layoutParams = view.layoutParams as LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Only rows after the first get the gap. For three rewards, rows 2 and 3 get a top
            // margin and row 1 gets none.
            if (index > 0 && verticalSpace != -1) {
                layoutParams.topMargin = verticalSpace
            }
            view.layoutParams = layoutParams

            if (iconWidth != -1) {
                // The cast requires ivReward's parent in the item layout to be a ConstraintLayout.
                // The icon is made square at iconWidth pixels.
                itemBinding.ivReward.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.height = iconWidth
                    this.width = iconWidth
                }
            }

            if (textSize != -1) {
                // The unit is pixels because getDimensionPixelSize has already turned the
                // attribute into pixels.
                itemBinding.tvReward.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
        }
    }

}
