/*
 * Defines the app's image service: clearing the cache and reading its disk size, decoding bitmaps
 * synchronously, prefetching with or without a listener, playing gift notices, caching avatars,
 * trimming memory and building resized URLs.
 */
package com.lanlatix.frame.image

import android.graphics.Bitmap
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import app.image.ImageLoadCallback
import roulette.ui.AvatarLoadCallback
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeBinding
import imageconfig.ImageResizeConfig

interface ImageService2 {
    suspend fun clearCache()

    /**
     * This blocking call belongs on a worker thread and may return null. The resize flag defaults
     * to off and the fallback drawable to absent.
     */
    @WorkerThread
    fun decodeBitmap(
        sourceUrl: String,
        size: Size,
        requestResize: Boolean = false,
        @DrawableRes fallbackRes: Int? = null
    ): Bitmap?

    suspend fun prefetchImage(sourceUrl: String?)

    fun prefetchWithListener(url: String, callback: ImageLoadCallback)

    fun playNoticeEffect(holder: SendGiftNoticeBinding?, url: String)

    fun cacheBitmap(sourceUrl: String, cacheParams: AvatarLoadCallback)

    suspend fun getDiskCacheSize(): Long

    fun onTrimMemory(level: Int)

    fun getResizedUrl(width: Int, height: Int, url: String): String

    fun initialize(config: ImageResizeConfig)
}
