/*
 * Supplies bitmaps of a requested width, height and config by taking a reused bitmap from the
 * pool, checking that its allocation is big enough, reconfiguring it in place and wrapping it in a
 * closeable reference built with the pool and the factory's leak handler.
 */
package app.bitmap2

import references.CloseableRef
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import app.imagepipeline.CloseableReferenceFactory
import com.facebook.imageutils.BitmapUtil
import pool.BitmapPool

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PooledBitmapFactory(
  private val bitmapPool: BitmapPool,
  private val closeableReferenceFactory: CloseableReferenceFactory
) :
  BitmapRequestFactory() {

  override fun create(width: Int, height: Int, bitmapConfig: Bitmap.Config): CloseableRef<Bitmap> {
    val size: Int = BitmapUtil.getSizeInByteForBitmap(width, height, bitmapConfig)
    // The pool is asked for BitmapUtil's byte size, and if the check below fails, check throws
    // IllegalStateException before reconfigure runs.
    val bitmap: Bitmap = bitmapPool.get(size)
    // The pooled bitmap must be large enough to hold the requested size
    check(bitmap.allocationByteCount >= width * height * BitmapUtil.getPixelSizeForBitmapConfig(bitmapConfig))
    bitmap.reconfigure(width, height, bitmapConfig)
    return CloseableRef.create(
      bitmap,
      bitmapPool,
      closeableReferenceFactory.leakHandler
    )
  }
}
