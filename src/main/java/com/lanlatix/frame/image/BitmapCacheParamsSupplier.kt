/*
 * Supplies a fixed MemoryCacheParams to the image pipeline, and get returns the same instance on
 * every call.
 */
package com.lanlatix.frame.image

import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.common.internal.Supplier as ValueSupplier

class BitmapCacheParamsSupplier(private val bitmapCacheParams: MemoryCacheParams) : ValueSupplier<MemoryCacheParams> {
    override fun get(): MemoryCacheParams {
        return bitmapCacheParams
    }
}
