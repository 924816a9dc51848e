package image

import android.graphics.Bitmap

/**
 * A decoded still image as the text image spans draw it: its bitmap and the corner radius it is
 * shown with (0 or -1: square corners).
 */
interface ViewBindings2 {
    val bitmap: Bitmap
    val radius: Int
}
