package com.lanlatix.frame.image.fetcher

import com.lanlatix.frame.image.stat.FetchStat
import com.lanlatix.frame.util.CloseUtils
import com.lanlatix.weparty.App
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.HttpUrl
import okhttp3.Request
import java.io.IOException
import java.io.InputStream
import java.net.URL

internal class ImageFetchRunnable(
    private val fetchState: OkHttpNetworkFetcher.FetchState,
    private val fetcher: OkHttpNetworkFetcher,
    private val url: URL,
    private val callback: NetworkFetcher.Callback
) : Runnable {
    override fun run() {
        var inputStream: InputStream? = null
        try {
            // Stamped before the request is built so that both responseTime and fetchTime are
            // measured from one start point.
            fetchState.requestStartTime = fetcher.clock.now()
            val requestBuilder = Request.Builder()
            val urlBuilder = HttpUrl.Builder()
            urlBuilder.S55ss5ssS(null, url.toString())
            requestBuilder.sss55SSsS5 = urlBuilder.s5SS55s55()
            val request = requestBuilder.S5sSss5Ss5()
            val networkService = App.AppHolder.getInstance().networkService
            val call = networkService.httpClient.newCall(request)
            val response = FirebasePerfOkHttpClient.execute(call)
            fetchState.responseTime = fetcher.clock.now()
            val body = response.ss5ss5s
            val headers = response.S5s5SS
            val cfRay = headers.sss55SSsS5("cf-ray")
            // The cf-ray header is stored on the fetch state so later failure handling can read
            // it; it is null when the response has no such header.
            fetchState.cloudFlareRay = cfRay
            val amzCfId = headers.sss55SSsS5("X-Amz-Cf-Id")
            // A missing body counts as a failure: the callback and the fetcher's failure handling
            // both get the same IOException before returning.
            if (body == null) {
                val exception = IOException("url:$url, body is null")
                callback.onFailure(exception)
                fetcher.handleFetchFailure(url, fetchState, exception)
                return
            }

            val contentLength = body.contentLength()
            inputStream = body.byteStream()
            // The Long length is narrowed to Int, so a body over Int.MAX_VALUE bytes would wrap
            // around, and an unknown length of -1 stays -1.
            callback.onResponse(inputStream, contentLength.toInt())
            
            // Measured from the stored start time until after onResponse returns, so it includes
            // the callback's reading time and not just the network round trip.
            val fetchTime = fetcher.clock.now() - fetchState.requestStartTime
            val statInfo = FetchStat(
                contentLength.toInt(),
                fetchTime,
                request.sss55SSsS5.SssssSsSss,
                request.sss55SSsS5.SSSsS,
                response.SS5s.toString(),
                response.S55s55s5?.sss55SSsS5?.toString(),
                amzCfId
            )
            fetcher.trafficReporter.reportTraffic(statInfo)
        } catch (e: IOException) {
            callback.onFailure(e)
            fetcher.handleFetchFailure(url, fetchState, e)
        } finally {
            // Runs on success, failure and early return alike, so the response stream is closed
            // after the callback has read from it.
            CloseUtils.closeQuietly(inputStream)
        }
    }
}
