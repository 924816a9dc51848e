/*
 * Forwards data source results for one request to SvgaDraweeController2 and closes the source once
 * it is done. onNewResult and onFailure both clear the controller's pending-fetch flag before
 * reporting. The request id and progressive flag are passed through unchanged.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.datasource.DataSource
import com.opensource.svgaplayer.datasource.DataSourceSubscriber
import com.opensource.svgaplayer.datasource.SvgaDataSource
import common.ref.CloseableReference
import image.CloseableImage as SvgaImage

class ResultSubscriber(
    val controller: SvgaDraweeController2, val requestId: String, val progressive: Boolean
) : DataSourceSubscriber<CloseableReference<SvgaImage>> {

    override fun onNewResult(dataSource: DataSource<CloseableReference<SvgaImage>>) {
        // Read before handling, so the close decision uses the state at delivery; unfinished
        // sources stay open for further progressive results.
        val isFinished = dataSource.isFinished()
        try {
            handleResult(dataSource)
        } finally {
            if (isFinished) {
                dataSource.close()
            }
        }
    }

    fun handleResult(dataSource: DataSource<CloseableReference<SvgaImage>>) {
        controller.hasPendingFetch = false
        val isFinished = dataSource.isFinished()
        val progress = dataSource.getProgress()
        val image = dataSource.getResult()
        if (image != null) {
            controller.onNewResultInternal2(requestId, dataSource, image, progress, isFinished, progressive)
        } else if (isFinished) {
            controller.onFailureInternal(requestId, dataSource, NullPointerException(), true)
        }
    }

    override fun onProgressUpdate(dataSource: SvgaDataSource<CloseableReference<SvgaImage>>) {
    }

    override fun onFailure(dataSource: DataSource<CloseableReference<SvgaImage>>) {
        try {
            controller.hasPendingFetch = false
            val failureCause = dataSource.getFailure()
            controller.onFailureInternal(requestId, dataSource, failureCause,  true)
        } finally {
            // Closed even if reporting throws.
            dataSource.close()
        }
    }
}
