package image.datasource

import app.singleton.LazyHolder
import com.facebook.datasource.AbstractDataSource
import com.facebook.imagepipeline.producers.BaseConsumer
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.Producer
import com.facebook.imagepipeline.producers.SettableProducerContext
import com.facebook.imagepipeline.producers.sSSSsssS5s_2

/**
 * Production starts inside the constructor, and results come back through DataSourceConsumer.
 */
abstract class ProducerDataSource<T>(
    producer: Producer<T>,
    val settableProducerContext: SettableProducerContext,
    val requestListener: sSSSsssS5s_2
) : AbstractDataSource<T?>() {

    init {
        LazyHolder.init()
        sss55SSsS5 = settableProducerContext.S5s5SS
        LazyHolder.init()
        // The listener is notified before produceResults, so it sees the request start before any
        // result or failure.
        requestListener.S55s(settableProducerContext)
        LazyHolder.init()
        // The consumer is typed Any?, so it is cast back to the producer's type.
        @Suppress("UNCHECKED_CAST")
        producer.produceResults(
            DataSourceConsumer(this as ProducerDataSource<Any?>) as Consumer<T>,
            settableProducerContext
        )
    }

    final override fun close(): Boolean {
        if (!super.close()) {
            return false
        }
        // Only the first close gets here. A request that is still running is reported to the
        // listener and to the context.
        if (!isFinished) {
            requestListener.sSSSSSs(settableProducerContext)
            settableProducerContext.Ss55sSsSs()
        }
        return true
    }

    open fun onNewResultReceived(value: T?, status: Int, producerContext: SettableProducerContext) {
        val isLast = BaseConsumer.SSSsS(status)
        val result = setResult(value, isLast, producerContext.S5s5SS)
        // Completion is reported once, and only when the last result was actually stored.
        if (result && isLast) {
            requestListener.SSSsS(settableProducerContext)
        }
    }
}
