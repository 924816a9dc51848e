/*
 * Runnable that stores the bitmap held by the shared reference into the cache under cacheKey; the
 * reference is read when run, so the value may be null.
 */
package com.opensource.svgaplayer

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

class BitmapCacheTask(
    val cache: BitmapCache,
    val bitmapRef: Ref.ObjectRef<Bitmap?>,
    val cacheKey: String
): Runnable {
    override fun run() {
        cache.setBitmap(bitmapRef.element, cacheKey)
    }
}
