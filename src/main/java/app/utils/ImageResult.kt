/*
 * Holds one image request's reference, any exception, cache flag and bitmap.
 */
package app.utils

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

class ImageResult(
    val request: CloseableReference<*>,
    val exception: Exception?,
    val fromCache: Boolean,
    val bitmap: Bitmap?
)
