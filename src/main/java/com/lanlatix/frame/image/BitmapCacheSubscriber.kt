package com.lanlatix.frame.image

import roulette.ui.AvatarLoadCallback
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableBitmap as BitmapImage
import com.facebook.imagepipeline.image.CloseableImage as ImageResource
import com.facebook.common.references.CloseableReference as CloseableRef

class BitmapCacheSubscriber(
    private val imageService: ImageService,
    private val cacheParams: AvatarLoadCallback
) : BaseDataSubscriber<CloseableRef<ImageResource>>() {
    override fun onNewResultImpl(dataSource: DataSource<CloseableRef<ImageResource>>) {
        // Read before the try so the finally block always closes this reference, including on the
        // early return.
        val ref = dataSource.result
        try {
            val current = if (dataSource.isFinished) ref else null
            val closeableImage = if (current != null && current.isValid()) current.get() else null
            val isRefValid = closeableImage is BitmapImage && !closeableImage.underlyingBitmap.isRecycled
            // Only a finished, valid, non-recycled bitmap result is cached; anything else is
            // dropped and the reference is still closed below.
            if (!isRefValid || ref == null) return

            cacheParams.rouletteView?.run {
                // The clone gives the cache its own reference, which stays open after the finally
                // block closes the original; it is taken only once the key is known. put returns
                // any entry it replaces; closing it releases the old bitmap reference so it does
                // not leak.
                avatarCache.put(cacheParams.entry?.avatarUrl ?: return@run, ref.clone())?.close()
                invalidate()
            }
        } finally {
            CloseableRef.closeSafely(ref)
        }
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableRef<ImageResource>>) {}
}
