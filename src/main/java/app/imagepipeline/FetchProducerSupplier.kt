/*
 * Each call builds a new network fetch chain. A NetworkFetchProducer is wrapped by the pipeline
 * and then by AddImageTransformMetaDataProducer. The result goes to config.buildProducer along
 * with the pipeline's resize and decode flags.
 */
package app.imagepipeline

import com.facebook.imagepipeline.core.DownsampleMode
import com.facebook.imagepipeline.producers.AddImageTransformMetaDataProducer
import com.facebook.imagepipeline.producers.NetworkFetchProducer
import trace.Trace

// Builds the network fetch producer chain on demand
class FetchProducerSupplier(val pipeline: PipelineFactory) : () -> Any? {
    override fun invoke(): Any? {
        Trace.check()
        val networkFetcher = pipeline.networkFetcher
        // The networkFetcher is read before the lock, but building the chain is serialized on the
        // pipeline object.
        synchronized(pipeline) {
            Trace.check()
            val fetchProducer = NetworkFetchProducer(
                pipeline.config.emotionEntity,
                pipeline.config.flag,
                networkFetcher
            )
            
            val wrappedFetchProducer = pipeline.wrapNetworkProducer(fetchProducer)
            val addMetaDataProducer = AddImageTransformMetaDataProducer(wrappedFetchProducer)
            
            // Resizing is passed only when enabled and the downsample mode isn't NEVER; for
            // example, resizeEnabled true with NEVER passes false.
            return pipeline.config.buildProducer(
                    addMetaDataProducer,
                    pipeline.resizeEnabled && pipeline.downsampleMode != DownsampleMode.NEVER,
                    pipeline.decodeEnabled
            )
        }
    }
}
