/*
 * Logs each request and its response, bodies included, at debug level, and logs failed calls as
 * errors before rethrowing. The request body is read into a side buffer before the call. The
 * response body is fully buffered and read from a copy, so the caller still gets an unread body.
 * Long log text is split into chunks of MAX_LOG_LENGTH.
 */
package app.network.interceptor

import android.os.SystemClock
import applog.AppLog
import applog.ConsoleLogger
import applog.Logger
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

class HttpLogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val log = AppLog.logger
        val request: Request = chain.request()
        var requestBodyStr = ""
        var charset: Charset? = UTF8
        // The body is serialized into a local Buffer so it can be decoded as text, and the request
        // passed on is the same object.
        val requestBody: RequestBody? = request.body
        if (null != requestBody) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val contentType: MediaType? = requestBody.contentType()
            var requestCharset: Charset? = charset
            if (null != contentType) {
                // The charset comes from the Content-Type parameter and falls back to UTF-8 when
                // the type names none.
                requestCharset = contentType.charset(charset)
            }
            requestBodyStr = buffer.readString(requestCharset!!)
        }
        // Timing starts after the request body is read and stops after the response body is
        // buffered, so the download time is included.
        val startTime = SystemClock.elapsedRealtime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Throwable) {
            (if (AppLog.getDebugLogger() != null) ConsoleLogger() else log).e("tag_http_log",
                "HttpLoggingInterceptor, \n\trequest:$request, \n\te:$e", null
            )
            throw e
        }
        val responseBody: ResponseBody? = response.body
        var responseBodyStr = ""
        if (null != responseBody) {
            val bodySource = responseBody.source()
            // Asking for Long.MAX_VALUE bytes pulls the whole body into the source's buffer, and
            // reading a clone leaves that buffer intact for the caller.
            bodySource.request(Long.MAX_VALUE)
            val bodyBuffer = bodySource.buffer
            val responseContentType: MediaType? = responseBody.contentType()
            if (null != responseContentType) {
                try {
                    // An unsupported charset name is swallowed and the previous charset, UTF-8 by
                    // default, is kept.
                    charset = responseContentType.charset(charset)
                } catch (ignore: UnsupportedCharsetException) {
                }
            }
            responseBodyStr = bodyBuffer.clone().readString(charset!!)
        }
        val duration = SystemClock.elapsedRealtime() - startTime
        val handshake: Handshake? = response.handshake
        val tlsVersion: TlsVersion? = handshake?.tlsVersion
        val cipherSuite: CipherSuite? = handshake?.cipherSuite
        val cacheResponse: Response? = response.cacheResponse
        val hasCacheResponse = cacheResponse != null
        val networkResponse: Response? = response.networkResponse
        val hasNetworkResponse = networkResponse != null
        var logContent = "success, \n    time:$duration, \n    request:$request, \n    requestBody:$requestBodyStr, \n    protocol:${response.protocol}, \n    tlsVersion:$tlsVersion, cipherSuite:$cipherSuite, \n    cacheResponse:$hasCacheResponse, networkResponse:$hasNetworkResponse, \n    response:$response, \n    responseBody:$responseBodyStr"
        val logTag = "tag_http_log"
        // Log in chunks of at most MAX_LOG_LENGTH characters
        while (logContent.length > MAX_LOG_LENGTH) {
            // For example, 4500 characters are logged as 2000, then 2000, and the last 500 by the
            // line after the loop.
            val tempLogContent = logContent.substring(0, MAX_LOG_LENGTH)
            logContent = logContent.substring(MAX_LOG_LENGTH)
            val oldLogger: Logger = if (AppLog.getDebugLogger() != null) ConsoleLogger() else log
            oldLogger.d(logTag, tempLogContent)
        }
        val oldLogger: Logger = if (AppLog.getDebugLogger() != null) ConsoleLogger() else log
        oldLogger.d(logTag, logContent)
        return response
    }

    companion object {
        val UTF8: Charset = Charset.forName("UTF-8")

        const val MAX_LOG_LENGTH = 2000
    }
}
