/*
 * Shows one flying gift image while its animator set runs. When the set ends, it hides the image
 * and posts an ActionRunnable of type 0 that carries both views.
 */
package com.lanlatix.weparty.module.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.lanlatix.frame.image.view.NetworkImageView

class GiftViewVisibilityListener (private val giftView : NetworkImageView, private val effectView : CommonGiftEffectView) : AnimatorListenerAdapter(){
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        giftView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE takes effect at once, so the image disappears on the last frame even though the
        // posted action only runs on a later pass of the view's message queue.
        giftView.visibility = View.GONE
        effectView.post(ActionRunnable(0,effectView,giftView))
    }
}
