/*
 * Shows a red or blue team halo image around a mic seat avatar during PK and hides it for
 * PKTeam.Neither. For each team, it calls show() and then sets that team's drawable through
 * withView. The image is stretched with FIT_XY into a square 1.29 times the seat size, centred on
 * the avatar decor.
 */
package com.lanlatix.weparty.room.micseat.decor.pk

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView

internal class PKHaloDecorView(viewId: Int, dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(viewId, dynamicLayers),
    PKTeamListener {

    /**
     * With seat 100 px the halo is 129 px square, the same ratio the MVP halo uses.
     */
    private val pkHaloRatio = 1.29f

    override fun showTeamHalo(team: PKTeam) {
        when (team) {
            PKTeam.Red -> {
                show()
                withView {
                    it.setImageResource(R.drawable.room_pk_red_halo_ic)
                }
            }

            PKTeam.Blue -> {
                show()
                withView {
                    it.setImageResource(R.drawable.room_pk_blue_halo_ic)
                }
            }

            // Neither only hides the view; the previous drawable stays set on it.
            PKTeam.Neither -> hide()
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val size = (seatSize * pkHaloRatio).toInt()

        val lp = ConstraintLayout.LayoutParams(size, size)
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        lp.topToTop = R.id.id_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_mic_seat_avatar_decor
        return lp
    }
}
