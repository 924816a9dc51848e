/*
 * Forwards a producer's callbacks to the ProducerDataSource it was built with. Results, progress
 * and failures go into that data source, and the request listener hears of a failure only when the
 * data source accepts it.
 */
package image.datasource

import com.facebook.common.internal.Preconditions
import com.facebook.imagepipeline.producers.BaseConsumer

class DataSourceConsumer(
    private val dataSource: ProducerDataSource<Any?>,
) : BaseConsumer<Any?>() {

    override fun onFailureImpl(throwable: Throwable) {
        val producerContext = dataSource.settableProducerContext
        val shouldNotify = dataSource.setFailure(throwable, producerContext.getExtras())
        if (shouldNotify) {
            dataSource.requestListener.onRequestFailure(producerContext, throwable)
        }
    }

    override fun onNewResultImpl(value: Any?, status: Int) {
        dataSource.onNewResultReceived(value, status, dataSource.settableProducerContext)
    }

    override fun onProgressUpdateImpl(progress: Float) {
        dataSource.setProgress(progress)
    }

    /**
     * Cancellation is only expected after the data source was closed; otherwise checkState throws.
     */
    override fun onCancellationImpl() {
        synchronized(dataSource) {
            Preconditions.checkState(dataSource.isClosed)
        }
    }
}
