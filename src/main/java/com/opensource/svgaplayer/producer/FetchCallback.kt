package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.RequestListener
import com.opensource.svgaplayer.disk.StreamSource

/**
 * Carries what the fetch result needs to report back to the listener and consumer.
 */
class FetchCallback(
    private val listener: RequestListener,
    private val context: ProducerContext,
    private val consumer: DataConsumer<StreamSource>,
    private val producer: RemoteFetchProducer
)
