/*
 * Probes whether a host answers over HTTP(S) by taking a probe URL, putting the host in place of
 * its authority and sending a GET through a client derived from the shared base OkHttp client,
 * with 10-second connect and read timeouts. A null result means there was no usable probe URL. Any
 * other result reports success only for status 200, with the elapsed time, or otherwise a
 * HostError category chosen from the failure. The client is built lazily on the first probe and
 * reused by later probes on the same instance.
 */
package com.lanlatix.frame.network.prober.strategy

import android.net.Uri
import applog.AppLog
import applog.ConsoleLogger
import com.lanlatix.frame.network.getBaseOkHttpClient
import com.lanlatix.frame.network.data.HostError
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

private const val TAG_PROBER = "tag_http_anti_ban_prober"

// 有日志代理时使用 ConsoleLogger，否则使用默认日志
private inline fun getLogger() =
    if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger

/**
 * 基于 OkHttp 的 HTTPS 探测策略
 * 只有响应成功且 HTTP 状态码为 200 时，才视为探测成功
 */
class HttpsRequestProbeStrategy : ProbeStrategy {

    private val connectTimeoutMs: Long = 10_000L
    private val readTimeoutMs: Long = 10_000L

    /**
     * newBuilder keeps the base client's other settings and shares its connection pool, changing
     * only the two timeouts.
     */
    private val probeClient: OkHttpClient by lazy {
        getBaseOkHttpClient().newBuilder()
            .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .build()
    }

    override val name: String
        get() = "HttpsRequest"

    override fun probe(host: String, probeUrl: String?): ProbeResult? {
        // A null or blank URL gives null rather than a failed result, so callers can tell "nothing
        // to probe" apart from "host unreachable".
        if (probeUrl.isNullOrBlank()) {
            return null
        }

        // 将 URL 中的 host 替换为目标 host
        val targetUrl = try {
            val uri = Uri.parse(probeUrl)
            // authority replaces host, port and user info together while keeping scheme, path and
            // query, so a port in probeUrl is lost unless host carries one.
            uri.buildUpon()
                .authority(host)
                .build()
                .toString()
        } catch (e: Exception) {
            getLogger().e(TAG_PROBER, "[$name] invalid probeUrl: $probeUrl", null)
            return null
        }

        // The clock starts before the request is built, so the measured time includes DNS lookup
        // and connecting.
        val startTime = System.currentTimeMillis()

        return try {
            val request = Request.Builder()
                .url(targetUrl)
                .get()
                .build()

            // use closes the response on every path out of the block.
            FirebasePerfOkHttpClient.execute(probeClient.newCall(request)).use { response ->
                val responseTimeMs = System.currentTimeMillis() - startTime
                // isSuccessful accepts any 2xx, so this also rejects codes such as 204.
                val isSuccess = response.isSuccessful && response.code == 200

                if (isSuccess) {
                    getLogger().d(TAG_PROBER, "[$name] success: $targetUrl, ${responseTimeMs}ms")
                    ProbeResult(isSuccess = true, responseTimeMs = responseTimeMs)
                } else {
                    // Non-200 failures leave responseTimeMs at its default of 0.
                    getLogger().d(TAG_PROBER, "[$name] failed: $targetUrl, code=${response.code}")
                    ProbeResult(
                        isSuccess = false,
                        error = HostError.OTHER_EXCEPTION
                    )
                }
            }
        } catch (e: UnknownHostException) {
            ProbeResult(isSuccess = false, error = HostError.UNKNOWN_HOST)
        } catch (e: SocketTimeoutException) {
            ProbeResult(isSuccess = false, error = HostError.SOCKET_TIMEOUT)
        } catch (e: ConnectException) {
            ProbeResult(isSuccess = false, error = HostError.CONNECT_EXCEPTION)
        } catch (e: IOException) {
            // This arm must stay after the three above, because those exceptions are IOException
            // subclasses.
            ProbeResult(isSuccess = false, error = HostError.CONNECT_EXCEPTION)
        } catch (e: Throwable) {
            // The throwable itself is not passed to the logger, only its message.
            getLogger().e(TAG_PROBER, "[$name] error: ${e.message}", null)
            ProbeResult(isSuccess = false, error = HostError.OTHER_EXCEPTION)
        }
    }
}
