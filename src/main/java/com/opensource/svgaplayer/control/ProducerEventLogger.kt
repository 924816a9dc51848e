/*
 * Writes one debug log line under the tag Listener for each request, producer and consumer
 * callback. Each line carries the request id, the producer name and any event, success or error
 * details; it has no other effect.
 */
package com.opensource.svgaplayer.control

import app.svga3.SvgaLog

class ProducerEventLogger: RequestListener {

    /**
     * Arguments are nullable and print as null in the message when absent.
     */
    override fun onProducerStart(requestId: String?, producerName: String?) {
        SvgaLog.logDebug(
            tag = "Listener",
            msg = "onProducerStart requestId = $requestId,producerName = $producerName"
        )
    }

    override fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) {
        SvgaLog.logDebug(
            tag = "Listener",
            msg = "onProducerEvent requestId = $requestId,producerName = $producerName,eventName = $eventName"
        )
    }

    override fun onProducerFinishWithSuccess(requestId: String?, producerName: String?) {
        SvgaLog.logDebug(
            tag = "Listener",
            msg = "onProducerFinishWithSuccess requestId = $requestId,producerName = $producerName"
        )
    }

    /**
     * This callback gets no producer name, so the message carries a fixed producer name instead.
     */
    override fun onProducerFinishWithCancellation(requestId: String?) {
        SvgaLog.logDebug(
            tag = "Listener",
            msg = "onProducerFinishWithCancellation equestId = $requestId,producerName = DiskCacheReadProducer"
        )
    }

    override fun onProducerFinishWithFailure(
        requestId: String?, producerName: String?, t: Exception
    ) {
        // Only the exception message is logged, not its stack trace, and it prints as null when
        // the exception has no message.
        SvgaLog.logDebug(
            tag = "Listener",
            msg = "onProducerFinishWithFailure requestId = $requestId,producerName = $producerName,throwable = ${t.message}"
        )
    }

    override fun onUltimateProducerReached(
        requestId: String?, producerName: String?, successful: Boolean
    ) {
        SvgaLog.logDebug(
            tag = "Listener",
            msg = "onUltimateProducerReached requestId = $requestId,producerName = $producerName,successful = $successful"
        )
    }

    override fun onConsumerStart(requestId: String?, producerName: String?) {
        SvgaLog.logDebug(
            tag = "Listener",
            msg = "onConsumerStart equestId = $requestId,producerName = $producerName"
        )
    }

    override fun onConsumerFinish(requestId: String?, producerName: String?) {
        SvgaLog.logDebug(
            tag = "Listener",
            msg = "onConsumerFinish requestId = $requestId,producerName = $producerName"
        )
    }
}
