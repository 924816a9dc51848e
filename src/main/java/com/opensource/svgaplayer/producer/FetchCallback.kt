/*
 * Bundles what a fetch completion needs to report back: the listener, context and consumer, plus
 * the producer, whose disk cache and executors are public.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.RequestListener
import com.opensource.svgaplayer.disk.StreamSource

internal class FetchCallback(
    val listener: RequestListener,
    val context: ProducerContext,
    val consumer: DataConsumer<StreamSource>,
    val producer: RemoteFetchProducer
)
