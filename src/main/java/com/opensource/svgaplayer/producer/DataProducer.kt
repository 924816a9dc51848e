/*
 * A closeable source that delivers its outcome to a DataConsumer for a given context.
 */
package com.opensource.svgaplayer.producer

import java.io.Closeable

interface DataProducer<T> : Closeable {

    fun produceResults(
        consumer: DataConsumer<T>,
        context: ProducerContext
    );
}
