/*
 * Starts a remote download through the injected StreamFetcher and hands it a FetchCallback that
 * carries this producer, so the completion side can reach the disk cache and executors. Only the
 * handle from the latest fetch is kept in fetchJob.
 */
package com.opensource.svgaplayer.producer

import app.svga.remote.Cancelable
import app.svga.remote.StreamFetcher
import com.opensource.svgaplayer.disk.FileCacheConfig
import com.opensource.svgaplayer.disk.StreamSource
import java.util.concurrent.Executor

internal class RemoteFetchProducer(
    val diskCache: FileCacheConfig,
    val ioExecutors: Executor,
    val uiExecutors: Executor,
    val fetcher: StreamFetcher
) : DataProducer<StreamSource> {

    var fetchJob: Cancelable? = null

    override fun produceResults(
        consumer: DataConsumer<StreamSource>,
        context: ProducerContext
    ) {
        val listener = context.producerListener
        listener.onProducerStart(context.mId, PRODUCER_NAME)
        fetchJob = fetcher.fetch(context, FetchCallback(listener, context, consumer, this))
    }

    override fun close() {
        // Closes only the handle from the most recent produceResults call; nothing happens if no
        // fetch has started.
        fetchJob?.close()
    }

    companion object {
        private const val PRODUCER_NAME = "RemoteFetchProducer"
    }
}
