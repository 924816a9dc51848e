/*
 * Concrete ProducerDataSource with no added behavior; constructing it starts the producer at once,
 * since the base class init block calls produceResults.
 */
package image.datasource

import com.facebook.imagepipeline.producers.Producer
import com.facebook.imagepipeline.producers.SettableProducerContext
import com.facebook.imagepipeline.producers.InternalRequestListener

class DefaultProducerDataSource<T>(
    producer: Producer<T>,
    settableProducerContext: SettableProducerContext,
    requestListener: InternalRequestListener
) : ProducerDataSource<T>(producer, settableProducerContext, requestListener)
