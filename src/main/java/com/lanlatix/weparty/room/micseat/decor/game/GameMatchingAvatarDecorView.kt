/*
 * Builds the circular avatar image for a game-matching mic seat, sized to the seat and pinned to
 * the top center of the parent ConstraintLayout. The layout params and the image view are both
 * created lazily on first access. setAvatarUrl then chooses between an empty-seat icon, the
 * default avatar and a network load.
 */
package com.lanlatix.weparty.room.micseat.decor.game

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.weparty.R as CommonR
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView
import com.facebook.drawee.generic.RoundingParams

class GameMatchingAvatarDecorView(val context: Context) : BaseDecorView(context), AvatarDecor {

    override val viewId: Int = R.id.id_mic_seat_avatar_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(
            seatSize,
            seatSize
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // Pushes the avatar down by a quarter of the seat, scaled by decorScale; with seatSize
            // 100 and decorScale 1.2 this gives 30, and toInt truncates any fraction.
            topMargin = (seatSize * 0.25f * decorScale).toInt()
        }
    }

    override val view: NetworkImageView by lazy {
        NetworkImageView(context).apply {
            setDefaultImageResId(R.drawable.room_game_seat_empty_ic)
            setFailureImage(CommonR.drawable.common_default_avatar_ic)
            hierarchy.setRoundingParams(RoundingParams.asCircle())
        }
    }

    /**
     * A null url shows the empty-seat icon and an empty string shows the default avatar; any other
     * value loads from the network, with the default avatar as the progress image.
     */
    override fun setAvatarUrl(url: String?) {
        if (url == null) {
            view.setActualImageResource(R.drawable.room_game_seat_empty_ic)
        } else if (url.isEmpty()) {
            view.setActualImageResource(CommonR.drawable.common_default_avatar_ic)
        } else {
            view.setProgressBarImage(CommonR.drawable.common_default_avatar_ic)
            view.setImageUrl(url)
        }
    }
}
