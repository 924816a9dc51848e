/*
 * Shows or clears the PK MVP halo around a mic seat avatar. When shown, the view gets the MVP
 * drawable and a tag from a string resource, and then posts a toggle of the PK MVP guide. When
 * cleared, the view is hidden, its tag is emptied, and the guide is dismissed when its label
 * matches. The halo is a FIT_XY square 1.29 times the seat size, centred on the avatar decor.
 */
package com.lanlatix.weparty.room.micseat.decor.pk

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView
import app.guide.GuideManager
import resource.string as toRString

internal class PKMVPHaloDecorView(viewId: Int, dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(viewId, dynamicLayers),
    PKMVPHaloListener {

    private val mvpHaloRatio = 1.29f

    override fun showMVP(isMvp: Boolean) {
        if (isMvp) {
            show()
            withView { view ->
                view.setImageResource(R.drawable.room_pk_mvp_halo)
                // The tag is set here and reset to an empty string when the halo is cleared.
                view.setTag(R.string.tag_room_pk_mvp_mic.toRString())
                // Posting runs the guide toggle later on the view's UI queue instead of inside
                // this call.
                view.post { GuideManager.toggleGuide("room_guide_type_pk_mvp_mic") }
            }
        } else {
            hide()
            // Clears the MVP tag set in the show branch.
            withView { it.tag = "" }
            //清除mvpHalo相关的图层
            GuideManager.dismissGuideIfLabel(
                "room_guide_type_pk_mvp_mic",
                "label_room_guide_type_pk_mvp_mic"
            )
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // For example, seat 100 px gives a 129 px square, matching the team halo size.
        val size = (seatSize * mvpHaloRatio).toInt()

        val lp = ConstraintLayout.LayoutParams(size, size)
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        lp.topToTop = R.id.id_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_mic_seat_avatar_decor
        return lp
    }
}
