package com.lanlatix.weparty.room.roomtask

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.drawabletoolbox.ShimmerDrawable
import com.lanlatix.frame.commonui.drawabletoolbox.ShimmerDrawableBuilder
import com.lanlatix.frame.util.ScreenUtil
import app.ui.binding3.RoomTaskRewardBinding

class RoomTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RoomTaskRewardBinding = RoomTaskRewardBinding.inflate(LayoutInflater.from(context), this)

    companion object {

        // Shared by every RoomTaskView because it lives in the companion; an 8dp rounded, 2dp
        // stroke border with a shimmer.
        val gradientDrawable: ShimmerDrawable = ShimmerDrawableBuilder().apply {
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
            // Six stops match the six colors: a gold band peaking at 0.17 and a purple band
            // peaking at 0.67, each fading to transparent on both sides.
            positions = floatArrayOf(0f, 0.17f, 0.33f, 0.5f, 0.67f, 0.84f)
            // One shimmer sweep lasts 4000 ms.
            duration = 4000L
        }.build()
    }
}
