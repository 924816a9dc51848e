package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import app.ui.visibility.hide
import com.lanlatix.frame.effect.view.EffectPlayListener

/**
 * Hides the animation view when its play ends (the profile's one-shot entrance animation).
 */
class HideOnEndListener(private val view: View) : EffectPlayListener {
    override fun onPlayStart() {
    }

    override fun onPlayEnd() {
        view.hide()
    }
}
