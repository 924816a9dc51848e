/*
 * Opens the local file named by the request URI and passes the open stream to the consumer. It
 * reports start, finish and ultimate-producer events to the context's listener.
 */
package com.opensource.svgaplayer.producer

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI

class LocalFileFetchProducer : DataProducer<InputStream> {

    override fun produceResults(
        consumer: DataConsumer<InputStream>,
        context: ProducerContext
    ) {
        val listener = context.producerListener
        val id = context.mId
        listener.onProducerStart(id, PRODUCER_NAME)
        val request = context.svgaRequest
        // Progress is reported as complete before the file is opened, even if opening then fails.
        consumer.onProgressUpdate(100)

        try {
            val inputStream = FileInputStream(File(URI(request.uri.toString())))
            // Listener success events fire before the consumer receives the stream; on IOException
            // no stream exists and the consumer gets onFailure after the listener events.
            listener.onProducerFinishWithSuccess(id, PRODUCER_NAME)
            listener.onUltimateProducerReached(id, PRODUCER_NAME, true)
            consumer.onNewResult(inputStream)
        } catch (e: IOException) {
            listener.onProducerFinishWithFailure(id, PRODUCER_NAME, e)
            listener.onUltimateProducerReached(id, PRODUCER_NAME, false)
            consumer.onFailure(e)
        }
    }

    override fun close() {
        // no-op
    }

    companion object {
        private const val PRODUCER_NAME = "LocalFileFetchProducer"
    }
}
