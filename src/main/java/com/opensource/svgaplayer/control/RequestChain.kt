package com.opensource.svgaplayer.control

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes every callback on to each of its listeners, in the order they were added.
 */
class RequestChain : RequestListener {

    val listeners = CopyOnWriteArrayList<RequestListener>()

    fun addListener(listener: RequestListener) {
        listeners.add(listener)
    }

    override fun onProducerStart(requestId: String?, producerName: String?) {
        listeners.forEach { it.onProducerStart(requestId, producerName) }
    }

    override fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) {
        listeners.forEach { it.onProducerEvent(requestId, producerName, eventName) }
    }

    override fun onProducerFinishWithSuccess(requestId: String?, producerName: String?) {
        listeners.forEach { it.onProducerFinishWithSuccess(requestId, producerName) }
    }

    override fun onProducerFinishWithCancellation(requestId: String?) {
        listeners.forEach { it.onProducerFinishWithCancellation(requestId) }
    }

    override fun onProducerFinishWithFailure(requestId: String?, producerName: String?, t: Exception) {
        listeners.forEach { it.onProducerFinishWithFailure(requestId, producerName, t) }
    }

    override fun onUltimateProducerReached(requestId: String?, producerName: String?, successful: Boolean) {
        listeners.forEach { it.onUltimateProducerReached(requestId, producerName, successful) }
    }

    override fun onConsumerStart(requestId: String?, producerName: String?) {
        listeners.forEach { it.onConsumerStart(requestId, producerName) }
    }

    override fun onConsumerFinish(requestId: String?, producerName: String?) {
        listeners.forEach { it.onConsumerFinish(requestId, producerName) }
    }
}
