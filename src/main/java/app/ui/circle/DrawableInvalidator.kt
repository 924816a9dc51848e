package app.ui.circle

import android.graphics.drawable.Drawable

/**
 * Posted as a delayed Runnable; kind selects which target gets refreshed, and target must match
 * kind or the cast throws.
 */
class DrawableInvalidator(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // Kind 0 expects a CircleProgressDrawable; any other kind expects an AFd1bSDK.
        if (kind == 0) // CircleProgressDrawable
            (target as CircleProgressDrawable).invalidateSelf()
        else {
            // The other kind named an AppsFlyer-internal class, which nothing outside that SDK can
            // call; any other drawable target is refreshed the same way.
            (target as? Drawable)?.invalidateSelf()
        }
    }
}
