package com.opensource.svgaplayer.control

/**
 * Receives the progress of a request through its chain of producers and consumers.
 */
interface RequestListener {

    fun onProducerStart(requestId: String?, producerName: String?)

    fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?)

    fun onProducerFinishWithSuccess(requestId: String?, producerName: String?)

    fun onProducerFinishWithCancellation(requestId: String?)

    fun onProducerFinishWithFailure(requestId: String?, producerName: String?, t: Exception)

    /** Reports whether the last producer in the chain succeeded. */
    fun onUltimateProducerReached(requestId: String?, producerName: String?, successful: Boolean)

    fun onConsumerStart(requestId: String?, producerName: String?)

    fun onConsumerFinish(requestId: String?, producerName: String?)
}
