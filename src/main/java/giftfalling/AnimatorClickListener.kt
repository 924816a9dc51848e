package giftfalling

import android.animation.Animator
import android.view.View
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout

/**
 * A tap on a falling gift catches it: its fall stops and it flies to the layout's end position
 * (the gift entrance), shrinking to the end size, then the fall's animator ends it. With no end
 * position set the gift just ends where it is. [delayMs] delays the flight.
 */
class AnimatorClickListener(
    private val animator: Animator,
    private val delayMs: Long,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // One catch per gift.
        v.setOnClickListener(null)
        v.isClickable = false
        animator.pause()
        val layout = v.parent as? GiftFallingLayout
        if (layout == null || layout.endX < 0 || layout.endY < 0 || v.width <= 0 || v.height <= 0) {
            animator.cancel()
            return
        }
        val scale = layout.endSize.toFloat() / v.width
        v.animate()
            .setStartDelay(delayMs)
            .x(layout.endX - v.width / 2f)
            .y(layout.endY - v.height / 2f)
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(300L)
            .withEndAction { animator.cancel() }
            .start()
    }
}
