/*
 * Callback for an image load that reports its start, its end and the resulting bitmap.
 */
package app.image

import android.graphics.Bitmap

interface ImageLoadCallback {
    fun onLoadStart()
    fun onLoadEnd()
    fun onBitmapLoaded(bitmap: Bitmap)
}
