/*
 * Shows or hides the PK MVP label image on a mic seat, setting the label drawable each time it is
 * shown. The image keeps its own size and sits centred along the bottom of the PK halo decor. It
 * is raised by a margin of 7% of the seat size.
 */
package com.lanlatix.weparty.room.micseat.decor.pk

import android.content.Context
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView

internal class PKMVPLabelDecor(viewId: Int, dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(viewId, dynamicLayers),
    PKMVPLabelListener {
    override fun showMVPLabel(isMvpLabel: Boolean) {
        if (isMvpLabel) {
            show()
            withView { view ->
                view.setImageResource(R.drawable.room_pk_mvp_label)
            }
        } else {
            hide()
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context)
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val lp = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // Anchoring to the PK halo decor keeps the label aligned with the halo instead of the
        // avatar.
        lp.bottomToBottom = R.id.id_mic_seat_pk_halo_decor
        // For example, seat 100 px gives a 7 px bottom margin.
        lp.bottomMargin = (seatSize * 0.07f).toInt()
        lp.startToStart = R.id.id_mic_seat_pk_halo_decor
        lp.endToEnd = R.id.id_mic_seat_pk_halo_decor
        return lp
    }
}
