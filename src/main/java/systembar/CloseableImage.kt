package systembar

import android.os.Build
import android.view.View
import android.view.Window

/**
 * Waits until the decor view is attached (cutout insets exist only then) and, on a screen with a
 * cutout, lets the window lay out into it; listens once.
 */
class CloseableImage(private val window: Window) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (v.rootWindowInsets?.displayCutout != null) {
                val lp = window.attributes
                CutoutCompat.applyShortEdges(lp)
                window.attributes = lp
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
