package app.ui.circle

import com.appsflyer.internal.AFd1bSDK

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
            AFd1bSDK.sss55SSsS5(target as AFd1bSDK)
        }
    }
}
