/*
 * Each get() returns a new SimpleDataSource already failed with the stored exception, so any
 * subscriber is sent onFailure through its executor at once.
 */
package com.opensource.svgaplayer.datasource

import svga.cache.Supplier
import common.ref.CloseableReference
import image.CloseableImage

class FailedDataSourceSupplier(private val failure: NullPointerException) : Supplier<DataSource<CloseableReference<CloseableImage>>> {
    override fun get(): DataSource<CloseableReference<CloseableImage>> {
        return SimpleDataSource<CloseableReference<CloseableImage>>().apply {
            setFailure(failure)
        }
    }
}
