package systembar

import android.os.Build
import android.view.WindowManager

/**
 * Lets the window lay out into the display cutout (notch) on the short edges.
 */
object CutoutCompat {
    @JvmStatic
    fun applyShortEdges(lp: WindowManager.LayoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
