/*
 * Shows an avatar decoration image over a mic seat. The image is visible only while decoration
 * info is present and the speaking flag is set. setDecoration records whether info exists,
 * re-applies visibility, and passes the info to a column-specific action through withView for 4-
 * or 5-column seat layouts. showDecorationUrl sets the speaking flag and re-applies visibility,
 * while setSpeaking2 clears the flag and resets the image through SeatImageHelper.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import com.lanlatix.weparty.room.micseat.decor.SeatImageHelper
import room.notify.RoomMicSeatSVipEffectConfig

internal class AvatarDecorationDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<NetworkImageView>(
    R.id.id_mic_seat_avatar_decoration_decor,
    dynamicLayers
),
    AvatarDecorationListener,
    SeatAvatarView,
    AvatarSpeakingListener {
    /**
     * Set to true by showDecorationUrl and to false by setSpeaking2; visibility needs both this
     * flag and hasDecorInfo.
     */
    private var speaking: Boolean = false
    /**
     * Records whether the last setDecoration call got non-null info, so showDecorationUrl can
     * decide visibility without the info itself.
     */
    private var hasDecorInfo: Boolean = false
    /**
     * Side of the square decoration as a multiple of the seat size, for example seat 100 px gives
     * 182.6, truncated to 182 px.
     */
    private val sizeRatio: Float = 1.826f

    override fun setDecoration(index: Int, decorateInfo: RoomDecorateInfo?, micSeatColumn: Int) {
        hasDecorInfo = decorateInfo != null
        // Visibility is applied before the null return, so null info hides the view even though no
        // column action runs.
        setVisible(hasDecorInfo && speaking)
        val info = decorateInfo ?: return
        // Column counts other than 4 and 5 apply no action; only the visibility above takes
        // effect.
        when (micSeatColumn) {
            4 -> setDecorationByColumn4Index(index, info)
            5 -> setDecorationByColumn5Index(index, info)
            else -> {
            }
        }
    }

    private fun setDecorationByColumn4Index(index: Int, info: RoomDecorateInfo) {
        withView(Column4IndexDecorationAction(index, info))
    }

    private fun setDecorationByColumn5Index(index: Int, info: RoomDecorateInfo) {
        withView(Column5IndexDecorationAction(index, info))
    }

    override fun setAvatarLockResId(resId: Int) {
        // do nothing
    }

    override fun setAvatarEmptyResId(resId: Int) {
        // do nothing
    }

    override fun setSpeaking2(isSpeaking: Boolean) {
        this.speaking = false
        viewRef.get()?.let { SeatImageHelper.reset(it) }
    }

    override fun showDecorationUrl(url: String) {
        this.speaking = true
        setVisible(hasDecorInfo)
    }

    override fun createView(context: Context): NetworkImageView {
        return NetworkImageView(context).apply {
            // The view starts hidden and only appears through setVisible.
            SeatImageHelper.hide(this)
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val size = seatSize * sizeRatio
        val lp = ConstraintLayout.LayoutParams(size.toInt(), size.toInt())
        // Constraining all four edges to the avatar decor centres the larger square on the avatar.
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        lp.topToTop = R.id.id_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_mic_seat_avatar_decor
        return lp
    }

    override fun onSeatInfoChanged(config: RoomMicSeatSVipEffectConfig?) {
        // do nothing
    }
}
