/*
 * Shows a mute icon at the avatar's bottom-end corner whose image depends on two flags, and hides
 * it when neither flag is set; the view starts out GONE.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers

class MuteDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(R.id.id_mic_seat_mute_decor, dynamicLayers),
    SeatLockView {

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setImageResource(R.drawable.room_micseat_seat_mute_ic)
            visibility = View.GONE
        }
    }
    /**
     * userMuted is checked first, so when both flags are true the user-mute icon wins; only false
     * for both hides the view.
     */
    override fun setSeatLocked(seatLocked: Boolean, userMuted: Boolean) {
        if (userMuted) {
            show()
            withView { it.setImageResource(R.drawable.room_micseat_seat_user_mute_ic) }
        } else if (seatLocked) {
            show()
            withView { it.setImageResource(R.drawable.room_micseat_seat_mute_ic) }
        } else {
            hide()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The square side is 35% of seatSize, truncated: a seatSize of 100 gives 35 px.
        val sizePx = (seatSize * 0.35f).toInt()
        return ConstraintLayout.LayoutParams(sizePx, sizePx).apply {
            bottomToBottom = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
        }
    }
}
