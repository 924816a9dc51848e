/*
 * Sizes a roulette win-rate bar from a fraction and slides its animation view to follow the filled
 * end. Running it as a Runnable lets it read widths taken from the current layout.
 */
package game.roulette.animation

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.game.roulette.view.RouletteWinRateProgressBar

class WinRateProgressUpdater(val bar: RouletteWinRateProgressBar, val ratio: Float) :
    Runnable {
    override fun run() {
        // With a width of 0 before layout, progressEndX is 0 and the margin resets to 0.
        bar.displayProgress = bar.binding.progressBar.width.toFloat()
        // ratio is a 0..1 fraction, and 0.37 gives progress 37.
        bar.binding.progressBar.progress = (100 * ratio).toInt()

        // Width 300 px at ratio 0.5 puts the filled end at 150 px.
        val progressEndX = (bar.displayProgress * ratio).toInt()
        val layoutParams =
            bar.binding.svgaView.layoutParams as ConstraintLayout.LayoutParams
        // Move the view along with the filled part once it passes the fire offset
        if (progressEndX >= bar.progressFireOffset) {
            // With an offset of 40, the margin is 150 − 40 + 4dp in pixels, which trails the
            // filled end.
            val marginStart =
                (progressEndX - bar.progressFireOffset + ScreenUtil.dpToPx(4f)).toInt()
            layoutParams.marginStart = if (marginStart < 0) 0 else marginStart
        } else {
            layoutParams.marginStart = 0
        }
        // Assigning layoutParams back makes the view apply the changed margin.
        bar.binding.svgaView.layoutParams = layoutParams
    }
}
