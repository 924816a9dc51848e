package com.opensource.svgaplayer.datasource

import svga.cache.Supplier

/**
 * Every get returns a new source that has already failed with the given exception.
 */
class FailedDataSourceSupplier(private val failure: NullPointerException) : Supplier<DataSource<*>> {
    override fun get(): DataSource<*> {
        return SimpleDataSource<Int>().apply {
            setFailure(failure)
        }
    }
}
