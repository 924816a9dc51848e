/*
 * Continuation that runs when a disk-cache read future finishes and routes the outcome down one of
 * three paths. Cancellation, including a fault caused by a CancellationException, cancels the
 * consumer. Any other fault, or a null result, is logged and the request falls through to the
 * producer's next producer. A found stream source is passed to the consumer, which opens it.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.RequestListener
import com.opensource.svgaplayer.disk.StreamSource
import svga.concurrent.DataFetchContinuation
import svga.concurrent.DataFetchFuture
import java.util.concurrent.CancellationException

internal class DiskCacheReadCallback(
    private val logger: RequestListener,
    private val requestId: String,
    private val producer: DiskCacheReadProducer,
    private val consumer: DiskCacheResultConsumer,
    private val producerContext: ProducerContext
) : DataFetchContinuation<StreamSource?, Any?> {

    override fun then(task: DataFetchFuture<StreamSource?>): Any? {
        val current = task!!
        // A CancellationException raised inside the task counts as cancellation, not failure, so
        // the fallback to the next producer is not started.
        if (current.isCancelled || (current.isFaulted && current.error is CancellationException)) {
            logger.onProducerFinishWithCancellation(requestId)
            consumer.onCancellation()
        } else if (current.isFaulted) {
            logger.onProducerFinishWithFailure(requestId, "DiskCacheReadProducer", current.error!!)
            producer.nextProducer.produceResults(consumer, producerContext)
        } else {
            val result = current.result
            if (result != null) {
                try {
                    // DiskCacheResultConsumer throws StreamNotFoundException when the file cannot
                    // be opened, and in that case the finish and progress events below are
                    // skipped.
                    consumer.onNewResult(result)
                    logger.onConsumerFinish(requestId, "DiskCacheReadProducer")
                    logger.onUltimateProducerReached(requestId, "DiskCacheReadProducer", true)
                    consumer.onProgressUpdate(100)
                } catch (e: StreamNotFoundException) {
                    // The cached file could not be opened, so fall back to the next producer.
                    logger.onProducerEvent(requestId, "DiskCacheReadProducer", "disk-lookup-failed with StreamFoundException")
                    producer.nextProducer.produceResults(consumer, producerContext)
                }
            } else {
                logger.onProducerEvent(requestId, "DiskCacheReadProducer", "disk-lookup-failed")
                producer.nextProducer.produceResults(consumer, producerContext)
            }
        }
        // The continuation produces no value for any later step, so null is returned on every
        // path.
        return null
    }
}
