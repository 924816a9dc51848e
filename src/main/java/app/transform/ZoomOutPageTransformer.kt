/*
 * Animates ViewPager2 swipes: the centered page stays full size on top, and neighbors shrink and
 * slide inward as they move away. Pages more than one position off are hidden.
 */
package app.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1) { // [-Infinity,-1)
            page.visibility = View.GONE
        } else if (position <= 1) { // [-1,1]
            page.visibility = View.VISIBLE
            if (position in -0f..0f) {
                page.scaleX = 1f
                page.scaleY = 1f
                page.translationX = 0f
                page.translationZ = 1f
            } else {
                // At position 0.5, scale is 1 - 0.3 * 0.5 = 0.85 on both axes and translationX is
                // -width/4, toward the center. translationZ is 0.5, so the nearer page draws
                // above. minScaleY is the scale reached at |position| 1.
                val pageWidth = page.width.toFloat()
                val minScaleY = 0.7f
                val minScaleX = 1f - ((1f - minScaleY) * abs(position))
                val minScaleZ = 1f - abs(position)
                page.scaleX = minScaleX
                page.scaleY = minScaleX
                page.translationX = -pageWidth / 2 * position
                page.translationZ = minScaleZ
            }
        } else { // (1,+Infinity]
            page.visibility = View.GONE
        }
    }
}
