/*
 * A Runnable that stores a fetched in-memory stream in the disk file cache under the request key,
 * then reads it back and hands the cached StreamSource to the consumer. The outcome goes to both
 * the consumer and the request listener. The listener gets a finish event and then an
 * ultimate-producer event, both tagged with the remote producer's name.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.RequestListener
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import com.opensource.svgaplayer.disk.StreamSource
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException

internal class DiskWriteTask(
    private val producer: RemoteFetchProducer,
    private val cacheKey: SvgaMemoryCacheKey,
    private val stream: ByteArrayInputStream,
    private val consumer: DataConsumer<StreamSource>,
    private val listener: RequestListener,
    private val context: ProducerContext
) : Runnable {

    override fun run() {
        // 把网络的输入流写入到本地缓存中
        producer.diskCache.fileCache.put(cacheKey, stream)
        // Reads the entry back instead of reusing the input stream, so the consumer gets the
        // cached copy; null means nothing is found under the key.
        val streamSource = producer.diskCache.fileCache.get(cacheKey)
        val id = context.mId
        if (streamSource == null) {
            val exception = FileNotFoundException("RemoteFetchProducer can not find resource")
            consumer.onFailure(exception)
            listener.onProducerFinishWithFailure(id, PRODUCER_NAME, exception)
            listener.onUltimateProducerReached(id, PRODUCER_NAME, false)
        } else {
            try {
                consumer.onNewResult(streamSource)
                listener.onProducerFinishWithSuccess(id, PRODUCER_NAME)
                listener.onUltimateProducerReached(id, PRODUCER_NAME, true)
            } catch (e: StreamNotFoundException) {
                consumer.onFailure(e)
                listener.onProducerFinishWithFailure(id, PRODUCER_NAME, e)
                listener.onUltimateProducerReached(id, PRODUCER_NAME, false)
            }

        }
    }

    companion object {
        private const val PRODUCER_NAME = "RemoteFetchProducer"
    }
}
