/*
 * When the theme video's fade animation ends, posts a VideoAlphaRunnable to the background
 * container to set the video alpha; start and repeat events do nothing.
 */
package com.lanlatix.weparty.room.theme

import android.view.animation.Animation
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.effect.video.WeVideoView

class ThemeAnimationListener(
    private val comp: ThemeComp,
    private val view: WeVideoView
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        ViewVisibilityUtils.postSafely(comp.bgContainer, VideoAlphaRunnable(comp, view))
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

}
