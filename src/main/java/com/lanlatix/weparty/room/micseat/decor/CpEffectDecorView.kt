/*
 * Plays a one-shot animation over a seat's avatar, picked by CP level and gender. setGender asks
 * CoupleModule.getIntimacyText for an effect URL and loads it into a WeAnimView. This object
 * listens for the end of play and then hides the view. The listener is set in createView and
 * attached again before each load, because the end-of-play and empty-URL paths detach it.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.effect.dynamic.AnimExtraConfig
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.effect.view.load
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers

class CpEffectDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<WeAnimView>(R.id.id_mic_seat_cp_effect_decor, dynamicLayers), GenderDecorCallback,
    EffectPlayListener {
    override fun setGender(cpLevel: Int?, gender: Gender?) {
        // Without both a level and a gender there is nothing to pick, so the decor is hidden.
        if (cpLevel == null || gender == null) {
            hide()
            return
        }
        val effectUrl = CoupleModule.getIntimacyText(cpLevel, gender.gender)
        if (effectUrl.isNullOrEmpty()) {
            // An empty URL hides the view only when it is visible, and detaches the listener
            // first.
            if (viewRef.get()?.visibility == View.VISIBLE) {
                viewRef.get()?.setListener(null)
                hide()
            }
            return
        }

        show()
        withView {
            // The listener is attached again here because onPlayEnd or the empty-URL path may have
            // cleared it.
            it.setListener(this@CpEffectDecorView)
            it.load(effectUrl)
        }
    }

    override fun onPlayStart() {
    }

    /**
     * After one play the view detaches itself and hides, so a new setGender call is needed to play
     * again.
     */
    override fun onPlayEnd() {
        if (viewRef.get()?.visibility == View.VISIBLE) {
            viewRef.get()?.setListener(null)
            hide()
        }
    }

    override fun createView(context: Context): WeAnimView = WeAnimView(context, null).apply {
        setConfig(AnimExtraConfig(1))
        setListener(this@CpEffectDecorView)
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            (seatSize * 2.1f).toInt(),
            (seatSize * 2.1f).toInt()
        ).apply {
            val leftBottomAnchor = R.id.id_mic_seat_avatar_decor
            startToStart = leftBottomAnchor
            endToEnd = leftBottomAnchor
            topToTop = leftBottomAnchor
            bottomToBottom = leftBottomAnchor
        }
}
