/*
 * Adapts producer callbacks onto a data source: results, failures and progress are forwarded
 * unchanged, while cancellation does nothing.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.datasource.SvgaDataSource
import com.opensource.svgaplayer.producer.DataConsumer

internal class SvgaProducerConsumer<T : Any>(private val dataSource: SvgaDataSource<T>) :
        DataConsumer<T> {
    override fun onNewResult(t: T) {
        dataSource.setResult(t)
    }

    override fun onFailure(t: Exception) {
        dataSource.setFailure(t)
    }

    override fun onCancellation() {
        // not using
    }

    override fun onProgressUpdate(i: Int) {
        dataSource.setProgress(i)
    }
}
