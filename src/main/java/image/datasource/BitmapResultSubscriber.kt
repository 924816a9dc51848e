/*
 * Takes the finished result of an image data source, extracts the bitmap when the image is a
 * BitmapImageResource, and passes it to the callback of the ImageLoadCallback this subscriber must
 * also implement. A missing or recycled bitmap instead triggers onLoadStart.
 */
package image.datasource

import android.graphics.Bitmap
import closeable.CloseableRef
import com.lanlatix.frame.image.ImageService
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import app.image3.BitmapImageResource
import app.image3.ImageResource

abstract class BitmapResultSubscriber : BaseDataSubscriber<CloseableRef<ImageResource?>?>() {

    final override fun onNewResultImpl(dataSource: DataSource<CloseableRef<ImageResource?>?>) {
        if (!dataSource.isFinished) {
            // Only the final result is handled.
            return
        }

        val imageReference: CloseableRef<ImageResource?>? = dataSource.result
        var bitmap: Bitmap? = null
        if (imageReference != null && imageReference.get() is BitmapImageResource) {
            val bitmapImage = imageReference.get() as BitmapImageResource
            bitmap = bitmapImage.bitmap
        }
        try {
            // The cast throws ClassCastException if a subclass does not also implement
            // ImageService.ImageLoadCallback.
            val imageLoadCallback = (this as ImageService.ImageLoadCallback).callback
            if (bitmap == null || bitmap.isRecycled) {
                imageLoadCallback.onLoadStart()
            } else {

                // The copy outlives the reference closed below; a null config falls back to
                // RGB_565.
                imageLoadCallback.onBitmapLoaded(bitmap.copy(bitmap.config ?: Bitmap.Config.RGB_565, true))
            }
        } finally {
            CloseableRef.closeSafely(imageReference)
        }
    }
}
