/*
 * Background image decor for a mic seat, sized from the seat and centred in its parent. Both the
 * layout params and the image view are built on first access and then reused.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.weparty.room.R
import com.facebook.drawee.generic.RoundingParams
import dimen.dpF

class BgDecorView(val context: Context) : BaseDecorView(context) {

    override val viewId: Int = R.id.id_mic_seat_bg_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazy {
        // The width is seatSize times 1.85, truncated, so seatSize 100 gives 185. A height of 0
        // with top and bottom tied to the parent stretches it to the parent's full height.
        ConstraintLayout.LayoutParams((seatSize * 1.85f).toInt(), 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    /**
     * The room_seat_bg drawable serves as both placeholder and failure image, and the corners are
     * rounded by 10dp.
     */
    override val view: NetworkImageView by lazy {
        NetworkImageView(context).apply {
            setDefaultImageResId(R.drawable.room_seat_bg)
            setFailureImage(R.drawable.room_seat_bg)
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(10.dpF))
        }
    }
}
