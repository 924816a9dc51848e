package tab.pager

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * This class provides a page transformation effect similar to a depth perspective,
 * where the center view scales larger than the side views creating a layered effect.
 */
class DepthPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.53f
        private const val MIN_ALPHA = 0.2f
    }

    /**
     * Position is page offset from center: 0 centered, -1 one page left, 1 one page right.
     */
    override fun transformPage(page: View, position: Float) {
        page.pivotY = page.height.toFloat() / 2

        // Set the pivot of the x axis
        if (position < -1f) {
            // Far-left pages pivot on their right edge so they shrink toward the center.
            page.pivotX = page.width.toFloat()
        } else if (position < 0f) {
            // Pivot slides from the center at 0 to the right edge at -1, e.g. -0.5 gives 0.75 of
            // the width.
            page.pivotX = page.width * (0.5f - position * 0.5f)
        } else if (position <= 1f) {
            // Pivot slides from the center at 0 to the left edge at 1, e.g. 0.5 gives 0.25 of the
            // width.
            page.pivotX = page.width * (0.5f - position * 0.5f)
        } else {
            page.pivotX = 0f
        }

        // Transform the scale
        when {
            position >= -1f && position <= 1f -> {
                // Scales from 1 at center to MIN_SCALE at ±1; outside that range it stays at
                // MIN_SCALE.
                val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
            else -> {
                page.scaleX = MIN_SCALE
                page.scaleY = MIN_SCALE
            }
        }

        // Transform the alpha
        when {
            position >= -1f && position <= 1f -> {
                // Alpha goes from 1 at center to MIN_ALPHA at ±1, e.g. 0.5 gives 0.6.
                val alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position))
                page.alpha = alphaFactor
            }
            else -> {
                page.alpha = MIN_ALPHA
            }
        }
    }
}
