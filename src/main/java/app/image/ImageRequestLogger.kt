/*
 * Image request listener that reports failed requests to Logger. onRequestFailure builds one line
 * from the request id, the source URI and the throwable message. The producer, cancellation and
 * release callbacks are empty.
 */
package app.image

import applog.Logger
import com.facebook.imagepipeline.request.ImageRequest
import imagerequest.ImageRequestListener

/**
 * 图片请求监听器
 *
 * 请求失败时记录日志，其余回调不做处理
 */
class ImageRequestLogger : ImageRequestListener {

    override fun onRequestStart(
        request: ImageRequest?,
        callerContext: Any?,
        requestId: String?,
        isPrefetch: Boolean
    ) {
        request?.sourceUri.toString()
    }

    override fun onRequestSuccess(
        request: ImageRequest?,
        requestId: String?,
        isPrefetch: Boolean
    ) {
        request?.sourceUri.toString()
    }

    /**
     * Null input is accepted: a missing request, id or throwable shows up in the message as the
     * text null, e.g. requestId:null.
     */
    override fun onRequestFailure(
        request: ImageRequest?,
        requestId: String?,
        throwable: Throwable?,
        isPrefetch: Boolean
    ) {
        // Local helpers let the template read the URI and message through null-safe calls.
        fun getUri() = request?.sourceUri
        fun getThrowable() = throwable?.message
        Logger.log("ImageRequestStaticListener", "onRequestFailure: requestId:$requestId, uri:${getUri()} throwable:${getThrowable()}", null)
    }

    override fun onRequestCancellation(requestId: String?) {
        // 忽略
    }

    /**
     * Answers true for every request id, including null.
     */
    override fun requiresExtraMap(requestId: String?): Boolean {
        return true
    }

    override fun onProducerStart(requestId: String?, producerName: String?) {
        // 忽略
    }

    override fun onProducerFinishWithSuccess(
        requestId: String?,
        producerName: String?,
        extraMap: Map<String?, String?>?
    ) {
        // 忽略
    }

    override fun onProducerFinishWithFailure(
        requestId: String?,
        producerName: String?,
        throwable: Throwable?,
        extraMap: Map<String?, String?>?
    ) {
        // 忽略
    }

    override fun onProducerFinishWithCancellation(
        requestId: String?,
        producerName: String?
    ) {
        // 忽略
    }

    override fun onUltimateProducerReached(
        requestId: String?,
        producerName: String?,
        successful: Boolean
    ) {
        // 忽略
    }

    override fun onRelease(requestId: String?) {
        // 忽略
    }
}
