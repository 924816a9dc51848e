package image

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

/**
 * A decoded animated image as the text image spans draw it: [binding] holds its frames; a span
 * shows the first decoded frame, or the preview bitmap when no frame is decoded.
 */
interface BindingImageResource {
    val binding: Frames

    interface Frames {
        /** The decoded frames, in order; null until decoded. */
        val references: List<CloseableReference<Bitmap>>?

        /** The preview (first) frame. */
        val bitmapRef: CloseableReference<Bitmap>?
    }
}
