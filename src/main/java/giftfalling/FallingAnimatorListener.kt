package giftfalling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout

/**
 * Ends one falling gift: when its animator ends (or is cancelled) the gift leaves the layout and
 * its path is forgotten; with [hideWhenEmpty] the layout itself goes once no gift is left falling.
 */
class FallingAnimatorListener(
    private val gift: View,
    private val hideWhenEmpty: Boolean,
    private val layout: GiftFallingLayout,
    private val giftViewTag: String,
) : AnimatorListenerAdapter() {

    private var ended = false

    override fun onAnimationCancel(animation: Animator) {
        finish()
    }

    override fun onAnimationEnd(animation: Animator) {
        finish()
    }

    private fun finish() {
        // A cancel is followed by an end: only the first one counts.
        if (ended) return
        ended = true
        layout.removeView(gift)
        layout.pathMap.remove(giftViewTag)
        if (hideWhenEmpty && layout.childCount == 0) {
            ViewVisibilityUtils.gone(layout)
        }
    }
}
