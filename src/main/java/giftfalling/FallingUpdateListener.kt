package giftfalling

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout

/**
 * Moves one falling gift along its path: the animated value is the distance travelled, and the
 * gift's centre is put on the path's point at that distance.
 */
class FallingUpdateListener(
    private val measure: PathMeasure,
    private val layout: GiftFallingLayout,
    private val gift: View,
) : ValueAnimator.AnimatorUpdateListener {

    private val pos = FloatArray(2)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val distance = animation.animatedValue as Float
        if (!measure.getPosTan(distance, pos, null)) return
        // The gift's size is the layout's gift size until it has been measured.
        val width = if (gift.width > 0) gift.width else layout.giftWidth
        val height = if (gift.height > 0) gift.height else layout.giftHeight
        gift.x = pos[0] - width / 2f
        gift.y = pos[1] - height / 2f
    }
}
