/*
 * Downloads one image synchronously through the app's image OkHttp client, wrapped by Firebase
 * Performance tracing, and hands the body stream to the pipeline callback. Timings and the cf-ray
 * header go into the shared fetch state, and every failure reaches both the callback and the
 * fetcher.
 */
package com.lanlatix.frame.image.fetcher

import traffic.TrafficStat as FetchStat
import ioutil.CloseUtils
import com.lanlatix.weparty.App
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.IOException
import java.io.InputStream
import java.net.URL

internal class ImageFetchRunnable(
    private val fetchState: OkHttpNetworkFetcher.OkHttpFetchState,
    private val fetcher: OkHttpNetworkFetcher,
    private val url: URL,
    private val callback: NetworkFetcher.Callback
) : Runnable {
    override fun run() {
        var inputStream: InputStream? = null
        try {
            // The start time is taken before the request is built and is reused below to compute
            // fetchTime.
            fetchState.requestStartTime = fetcher.clock.now()
            val requestBuilder = Request.Builder()
            val urlBuilder = url.toString().toHttpUrl().newBuilder()
            requestBuilder.url(urlBuilder.build())
            val request = requestBuilder.build()
            val networkService = App.instance.networkService
            val call = networkService.imageHttpClient.newCall(request)
            val response = FirebasePerfOkHttpClient.execute(call)
            fetchState.responseTime = fetcher.clock.now()
            val body = response.body
            val headers = response.headers
            val cfRay = headers["cf-ray"]
            fetchState.cloudFlareRay = cfRay
            // Unlike cf-ray, this header is not stored on the fetch state and only feeds the
            // traffic record.
            val amzCfId = headers["X-Amz-Cf-Id"]
            // Codes outside 200..299 close the response here because no stream is handed on.
            if (!response.isSuccessful) {
                val exception = IOException("url:$url, unexpected code ${response.code}")
                response.close()
                callback.onFailure(exception)
                fetcher.handleFetchFailure(url, fetchState, exception)
                return
            }
            if (body == null) {
                val exception = IOException("url:$url, body is null")
                callback.onFailure(exception)
                fetcher.handleFetchFailure(url, fetchState, exception)
                return
            }

            val contentLength = body.contentLength()
            inputStream = body.byteStream()
            // The finally block closes this stream once onResponse returns, so the callback must
            // read it within the call; an unknown length of -1 passes through unchanged.
            callback.onResponse(inputStream, contentLength.toInt())
            
            // This is measured after onResponse, so it includes the time the callback spent
            // reading the body.
            val fetchTime = fetcher.clock.now() - fetchState.requestStartTime
            val statInfo = FetchStat(
                contentLength.toInt(),
                fetchTime,
                request.url.encodedPath,
                request.url.host,
                response.protocol.toString(),
                response.handshake?.tlsVersion?.toString(),
                amzCfId
            )
            fetcher.config.reportTraffic(statInfo)
        } catch (e: IOException) {
            callback.onFailure(e)
            fetcher.handleFetchFailure(url, fetchState, e)
        } finally {
            CloseUtils.closeQuietly(inputStream)
        }
    }
}
