/*
 * Downloads an anti-ban config from a fixed URL with one HTTP GET and parses the JSON body. The
 * OkHttp callback is bridged into a suspending call. A network failure, or an exception while
 * reading or parsing, resumes the caller with null instead of throwing.
 */
package com.lanlatix.frame.network.ban.fetcher

import applog.AppLog
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.network.ban.data.NetAntiBanConfig
import com.lanlatix.frame.network.getBaseOkHttpClient
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class GithubNetAntiBanConfigFetcher(private val url: String) : ConfigFetcher {

    /**
     * The client is built on first use from the shared base client, with 20-second connect, read
     * and write timeouts; other settings come from the base client.
     */
    private val okHttpClient by lazy {
        getBaseOkHttpClient().newBuilder()
            .connectTimeout(20000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20000L, TimeUnit.MILLISECONDS)
            .build()
    }

    override suspend fun fetchConfig(): NetAntiBanConfig? {
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder().url(url).build()
            val call = okHttpClient.newCall(request)
            // Cancelling the coroutine cancels the HTTP call, so the request stops once nobody
            // waits for it.
            continuation.invokeOnCancellation {
                call.cancel()
            }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLog.e("tag_http_anti_ban", "GithubNetAntiBanConfigFetcher, e:$e")
                    // A continuation may be resumed only once, so each path checks that it has not
                    // already finished, for example through cancellation.
                    if (!continuation.isCompleted) {
                        continuation.resume(null)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // string() reads the whole body into memory; any exception here or in
                        // parsing is caught below and ends as a null result.
                        val responseContent = response.body?.string()
                        val config = responseContent.froJsonErrorNull<NetAntiBanConfig>()
                        if (!continuation.isCompleted) {
                            AppLog.d("tag_http_anti_ban", "GithubNetAntiBanConfigFetcher, config:$config")
                            continuation.resume(config)
                        }
                    } catch (e: Exception) {
                        AppLog.e("tag_http_anti_ban", "GithubNetAntiBanConfigFetcher, e:$e")
                        if (!continuation.isCompleted) {
                            continuation.resume(null)
                        }
                    } finally {
                        // Closing in finally releases the response on every path, including
                        // failures while reading or parsing.
                        response.close()
                    }
                }
            })
        }
    }

    override fun getSourceName(): String = "github"
}
