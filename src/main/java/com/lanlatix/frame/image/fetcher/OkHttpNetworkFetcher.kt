/*
 * Fetches network images for the image pipeline on a three-thread pool and records timing for each
 * request. fetch converts the request URI to a URL, submits an ImageFetchRunnable and registers a
 * callback that can cancel its future. onFetchCompletion stamps the end time, and getExtraMap
 * turns the stamps held in OkHttpFetchState into queue, fetch and total durations.
 * handleFetchFailure reports a failure statistic, then on a coroutine collects a CloudFlare trace
 * and logs the failure.
 */
package com.lanlatix.frame.image.fetcher

import applog.AppLog
import com.facebook.imagepipeline.producers.BaseNetworkFetcher
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.stat.ImageLoadStatEvent
import com.lanlatix.frame.image.util.CloudFlareTraceCollector
import com.facebook.common.time.RealtimeSinceBootClock
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.FetchState
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.image.EncodedImage
import imageconfig.ImageResizeConfig
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import applog.ConsoleLogger
import util.UriConverter

/**
 * 使用固定线程池拉取网络图片，失败时上报统计并收集 CloudFlare trace
 */
class OkHttpNetworkFetcher(
    val config: ImageResizeConfig,
) : BaseNetworkFetcher<OkHttpNetworkFetcher.OkHttpFetchState>() {
    /**
     * Timestamps come from a monotonic since-boot clock, so the durations below are unaffected by
     * wall-clock changes.
     */
    val clock: RealtimeSinceBootClock = RealtimeSinceBootClock.get()
    /**
     * At most three fetches run at once; later submissions wait in the executor's queue until a
     * thread frees up.
     */
    val executor = Executors.newFixedThreadPool(3)

    override fun createFetchState(consumer: Consumer<EncodedImage>, producerContext: ProducerContext): OkHttpFetchState {
        return OkHttpFetchState(consumer, producerContext)
    }

    /**
     * enqueueTime is the start point for both queue_time and total_time. A URI that cannot be
     * converted fails the callback at once, and nothing is submitted to the executor.
     */
    override fun fetch(fetchState: OkHttpFetchState, callback: NetworkFetcher.Callback) {
        fetchState.enqueueTime = clock.now()
        val context = fetchState.context
        val uri = context.imageRequest.sourceUri
        val url = UriConverter.toUrl(uri)
        if (url == null) {
            callback.onFailure(IOException("url is null"))
            return
        }

        val runnable = ImageFetchRunnable(fetchState, this, url, callback)
        val future = executor.submit(runnable)
        // The callback is registered after submit so it always holds the future; cancelling before
        // the task starts keeps it from running at all.
        context.addCallbacks(FutureCancelCallback(future, url, callback))
    }

    override fun onFetchCompletion(fetchState: OkHttpFetchState, byteSize: Int) {
        fetchState.fetchEndTime = clock.now()
        if (AppLog.logger == null) {
            val uri = fetchState.context.imageRequest.sourceUri
            val url = UriConverter.toUrl(uri)
            url.toString()
        }
    }

    fun handleFetchFailure(
        url: URL,
        fetchState: OkHttpFetchState,
        ex: IOException
    ) {
        // The duration runs from requestStartTime to now, measured on the same clock as the other
        // stamps.
        val duration = clock.now() - fetchState.requestStartTime
        val textURL = url.toString()
        val cfRay = fetchState.cloudFlareRay

        ImageLoadStatEvent(ImageLoadStatEvent.Action.FAILURE).apply {
            uriField.set(textURL)
            val host = url.host
            hostField.set(host)
            val message = ex.message
            // An exception without a message is reported by its simple class name, so a bare
            // SocketTimeoutException is logged as SocketTimeoutException.
            errorField.set(
                if (message == null) {
                    ex.javaClass.getSimpleName()
                } else {
                    message
                }
            )
            cfRayField.set(cfRay)
            durationField.set(duration)
            report()
        }

        // Trace collection and logging run on the thread-pool dispatcher, so launch returns at
        // once and the fetching thread moves on. cfTraceUrl stays null when no CloudFlare ray was
        // captured.
        CoroutineScope(Dispatcher.getThreadPoolDispatcher()).launch {
            var cfTraceUrl = if(cfRay.isNullOrEmpty()) {
                null
            } else {
                CloudFlareTraceCollector.collectTraceUrl(textURL, cfRay, ex.message)
            }

            val logger = AppLog.logger
            run {
                (if(logger != null){
                    ConsoleLogger()
                }else{
                    AppLog.defaultLogger
                }).d("tag_image_okhttp_fetcher",
                    "handleFetchFailure, url:" +
                            textURL +
                            ", error:" +
                            ex.message +
                            ", cfRay:" +
                            cfRay +
                            ", cfTraceUrl:" +
                            cfTraceUrl +
                            ", duration:" +
                            duration
                )
            }
        }
    }

    /**
     * Each value is the difference between two stamps. For example, enqueueTime 100, responseTime
     * 250 and fetchEndTime 400 give queue_time 150, fetch_time 150 and total_time 300. The map is
     * sized for its four entries.
     */
    override fun getExtraMap(
        fetchState: OkHttpFetchState,
        responseBytes: Int
    ): Map<String, String>? {
        val extraMap = HashMap<String, String>(4)
        extraMap.put("queue_time", (fetchState.responseTime - fetchState.enqueueTime).toString())
        extraMap.put("fetch_time", (fetchState.fetchEndTime - fetchState.responseTime).toString())
        extraMap.put("total_time", (fetchState.fetchEndTime - fetchState.enqueueTime).toString())
        extraMap.put("image_size", responseBytes.toString())
        return extraMap
    }

    /**
     * Per-request state carried from fetch through completion or failure. Each timestamp stays 0
     * until it is written, and cloudFlareRay stays null until it is set.
     */
    class OkHttpFetchState(
        consumer: Consumer<EncodedImage>,
        producerContext: ProducerContext,
    ) : FetchState(consumer, producerContext) {
        var enqueueTime: Long = 0
        var responseTime: Long = 0
        var fetchEndTime: Long = 0
        var requestStartTime: Long = 0
        /**
         * The failure path collects a CloudFlare trace only when this value is non-empty.
         */
        var cloudFlareRay: String? = null
    }
}
