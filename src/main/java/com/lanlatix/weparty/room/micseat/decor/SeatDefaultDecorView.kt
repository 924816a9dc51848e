/*
 * Supplies the default seat background as a decor layer: a rounded image that also shows the same
 * background when loading fails.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import com.facebook.drawee.generic.RoundingParams

class SeatDefaultDecorView(viewId: Int, dynamicLayers: DecorDynamicLayers) : BaseDecorView<View>(viewId, dynamicLayers) {

    override fun createView(context: Context): View {
        return NetworkImageView(context).apply {
            // 麦位默认背景
            setDefaultImageResId(R.drawable.room_seat_bg)
            // The failure image matches the default, so a failed load still shows the seat
            // background.
            setFailureImage(R.drawable.room_seat_bg)
            // All four corners are rounded by 10 dp converted to pixels.
            hierarchy.setRoundingParams(RoundingParams().apply { setCornersRadius(ScreenUtil.dpToPx(10).toFloat()) })
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The width is 1.85 times seatSize, so seatSize 100 gives 185 px. A height of 0 with top
        // and bottom constrained to the parent stretches the layer to the parent's height.
        return ConstraintLayout.LayoutParams((seatSize*1.85f).toInt(), 0)
            .apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
    }
}
