package image.datasource

import com.facebook.imagepipeline.producers.BaseConsumer
import com.google.android.gms.internal.location.S555S5s5SS_2

class DataSourceConsumer(
    private val dataSource: ProducerDataSource<Any?>,
) : BaseConsumer<Any?>() {

    override fun S55ss5ssS(throwable: Throwable) {
        val producerContext = dataSource.settableProducerContext
        // setFailure returns false once the source is closed or finished. In that case the
        // listener is not notified again.
        val shouldNotify = dataSource.setFailure(throwable, producerContext.S5s5SS)
        if (shouldNotify) {
            dataSource.requestListener.S55ss5ssS(producerContext, throwable)
        }
    }

    override fun SS5s(status: Int, value: Any?) {
        dataSource.onNewResultReceived(value, status, dataSource.settableProducerContext)
    }

    override fun SssssSsSss(progress: Float) {
        dataSource.setProgress(progress)
    }

    override fun sSSSSSs() {
        // Locks on the data source itself while reading from it.
        synchronized(dataSource) {
            S555S5s5SS_2.Ss55sSsSs(dataSource.S55ss5ssS())
        }
    }
}
