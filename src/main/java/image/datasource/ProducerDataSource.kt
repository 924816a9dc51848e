/*
 * Drives a Producer as a data source: construction copies the context's extras, reports request
 * start, and at once has the producer deliver to a DataSourceConsumer wrapping this object.
 * Success is reported only when the last result is accepted; closing before finishing reports
 * cancellation and cancels the context.
 */
package image.datasource

import app.singleton.LazyHolder
import com.facebook.datasource.AbstractDataSource
import com.facebook.imagepipeline.producers.BaseConsumer
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.Producer
import com.facebook.imagepipeline.producers.SettableProducerContext
import com.facebook.imagepipeline.producers.InternalRequestListener

abstract class ProducerDataSource<T>(
    producer: Producer<T>,
    val settableProducerContext: SettableProducerContext,
    val requestListener: InternalRequestListener
) : AbstractDataSource<T?>() {

    init {
        LazyHolder.init()
        extras = settableProducerContext.getExtras()
        LazyHolder.init()
        requestListener.onRequestStart(settableProducerContext)
        LazyHolder.init()
        // Results may arrive before a subclass's own fields are initialized, since this runs in
        // the base init.
        @Suppress("UNCHECKED_CAST")
        producer.produceResults(
            DataSourceConsumer(this as ProducerDataSource<Any?>) as Consumer<T>,
            settableProducerContext
        )
    }

    final override fun close(): Boolean {
        // False means the source was already closed, so cancellation is never reported twice.
        if (!super.close()) {
            return false
        }
        if (!isFinished) {
            requestListener.onRequestCancellation(settableProducerContext)
            settableProducerContext.cancel()
        }
        return true
    }

    open fun onNewResultReceived(value: T?, status: Int, producerContext: SettableProducerContext) {
        val isLast = BaseConsumer.isLast(status)
        val result = setResult(value, isLast, producerContext.getExtras())
        if (result && isLast) {
            requestListener.onRequestSuccess(settableProducerContext)
        }
    }
}
