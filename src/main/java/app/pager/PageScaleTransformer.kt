/*
 * Scales ViewPager2 pages by their distance from the centered position, shrinking each page around
 * its own center.
 */
package app.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageScaleTransformer(val minScale: Float) : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val height: Int = view.height
        val width: Int = view.width
        // The pivot is the view center, truncated by integer division; a height of 101 gives
        // pivotY 50.
        view.pivotY = (height / 2).toFloat()
        view.pivotX = (width / 2).toFloat()
        // Scale falls linearly from 1 at position 0 to minScale at ±1 and stays there beyond. With
        // minScale 0.8, position -0.5 gives 0.8 + 0.2 × 0.5 = 0.9. A NaN position fails every test
        // and gets minScale.
        when {
            position < -1f -> { // [-Infinity,-1)
                view.scaleX = minScale
                view.scaleY = minScale
            }

            position <= 1f -> { // [-1,1]
                if (position < 0) { // [-1,0)
                    val scaleFactor: Float = 1f + position
                    val scale: Float = minScale + (1f - minScale) * scaleFactor
                    view.scaleX = scale
                    view.scaleY = scale
                } else  { // [0,1]
                    val scaleFactor: Float = 1f - position
                    val scale: Float = minScale + (1f - minScale) * scaleFactor
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }

            else -> { // (1,+Infinity)
                view.scaleX = minScale
                view.scaleY = minScale
            }
        }
    }
}
