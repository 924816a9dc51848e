/*
 * Draws an avatar frame on top of the mic seat avatar. The view is a seatSize square constrained
 * on all four sides to the avatar view's id, so it sits centered over the avatar. setDecorateData
 * passes the item on only when it is an AvatarFrameDecor; any other type, or null, reaches the
 * frame view as null.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers

class AvatarFrameDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AvatarFrameView>(R.id.id_mic_seat_avatar_frame_decor, dynamicLayers), DecorDataCallback {

    override fun createView(context: Context): AvatarFrameView {
        return AvatarFrameView(context, null)
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(seatSize, seatSize)
        val avatarId = R.id.id_mic_seat_avatar_decor
        layoutParams.startToStart = avatarId
        layoutParams.endToEnd = avatarId
        layoutParams.topToTop = avatarId
        layoutParams.bottomToBottom = avatarId
        return layoutParams
    }

    override fun setDecorateData(avatarFrame: DecorItem?) {
        withView {
            it.setDecorItem(avatarFrame as? AvatarFrameDecor)
        }
    }
}
