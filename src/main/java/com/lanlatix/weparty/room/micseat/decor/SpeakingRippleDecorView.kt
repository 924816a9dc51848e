/*
 * Draws a speaking ripple around a mic seat avatar. setSpeaking(true) shows the decor and
 * refreshes the ripple. setSpeaking(false) first stops the inner ripple if the view is attached,
 * then hides the decor. The inner ripple is the normal circle drawable when no ripple URL is set
 * and the SVIP ripple otherwise. onViewCreated sets the config, base size and both ratios on each
 * new view, and the layout is sized to the larger of the two ratios so either ripple fits.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.circle.CircleProgressDrawable
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import com.lanlatix.weparty.room.micseat.view.SpeakingRippleView
import kotlin.math.max
import app.ripple.SpeakingRippleConfig

internal class SpeakingRippleDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<SpeakingRippleView>(R.id.id_mic_seat_speaking_ripple_decor, dynamicLayers),
    SeatStateCallback {
    private var speaking: Boolean = false
    /**
     * The normal ripple spans 1.5 times the seat size, and the SVIP ripple below spans 1.7 times.
     */
    private val rippleRatio = 1.5f
    private val svipRippleRatio = 1.7f
    private val rippleConfig = SpeakingRippleConfig(0)

    override fun setSpeaking(speaking: Boolean) {
        this.speaking = speaking
        if (speaking) {
            show()
            startRipple()
        } else {
            // Inner ripples are stopped only on an attached view; hide() still runs in every case.
            if (isViewAttached()) {
                viewRef.get()?.apply {
                    // A null or empty rippleUrl selects the normal circle ripple; any other value
                    // selects the SVIP ripple.
                    if (rippleUrl.isNullOrEmpty()) {
                        // Fading runs while holding a lock on the normal ripple view; a drawable
                        // that is not a CircleProgressDrawable is skipped by the safe cast.
                        synchronized(getNormalRippleView()) {
                            (getNormalRippleView().drawable as? CircleProgressDrawable)?.fadeOutRipple()
                        }
                        SeatImageHelper.hide(getNormalRippleView())
                    } else {
                        getSvipRippleView().stopPlay()
                        SeatImageHelper.hide(getSvipRippleView())
                    }
                }
            }
            hide()
        }
    }

    override fun setNameText(name: String?) {
        // The given string is passed on as the ripple URL, so it decides which ripple the next
        // stop path takes.
        changeRipple(name)
    }

    private fun startRipple() {
        withView { it.refreshRipple() }
    }

    private fun changeRipple(url: String?) {
        withView { it.setRippleUrl(url) }
    }

    override fun onViewCreated(view: SpeakingRippleView) {
        super.onViewCreated(view)
        view.setConfig(rippleConfig)
        view.setBaseSize(seatSize)
        view.setRippleRatio(rippleRatio)
        view.setSVIPRippleRatio(svipRippleRatio)
    }

    override fun createView(context: Context): SpeakingRippleView {
        return SpeakingRippleView(context, null)
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // With seat 100 px, max(1.7, 1.5) gives 170 px, big enough for the SVIP ripple.
        val normalSize = (seatSize * max(svipRippleRatio, rippleRatio)).toInt()
        val lp = ConstraintLayout.LayoutParams(normalSize, normalSize)
        lp.apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
        return lp
    }

}
