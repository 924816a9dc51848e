package imagerequest

import com.facebook.imagepipeline.listener.RequestListener

/**
 * A Fresco request listener that is also told when a request is released.
 */
interface ImageRequestListener : RequestListener {
    fun onRelease(requestId: String?)

    fun onProducerFinishWithCancellation(requestId: String?, producerName: String?)

    override fun onProducerFinishWithCancellation(requestId: String, producerName: String, extraMap: Map<String, String>?) =
        onProducerFinishWithCancellation(requestId, producerName as String?)

    override fun onProducerEvent(requestId: String, producerName: String, eventName: String) {}
}
