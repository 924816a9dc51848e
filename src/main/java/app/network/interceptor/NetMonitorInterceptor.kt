/*
 * Measures each call, reports response traffic as a stat event and logs a summary line. The
 * response is passed back untouched, since only header-level data is read: the body's declared
 * length, the handshake and the protocol. Nothing is measured or reported when the response has no
 * body, and exceptions from proceed pass straight through.
 */
package app.network.interceptor

import android.os.SystemClock
import applog.AppLog
import applog.ConsoleLogger
import applog.Logger
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion

class NetMonitorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime: Long = SystemClock.elapsedRealtime()
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)
        val responseBody: ResponseBody? = response.body
        if (responseBody != null) {
            // The duration ends once proceed returns, before the body is read, so the body's
            // download time is not included.
            val duration: Long = SystemClock.elapsedRealtime() - startTime
            val contentLength: Long = responseBody.contentLength()
            val handshake: Handshake? = response.handshake
            val tlsVersion: TlsVersion? = handshake?.tlsVersion
            val url: HttpUrl = request.url

            val protocol: Protocol = response.protocol
            // contentLength is -1 when the size is unknown, as with chunked responses, and 0 for
            // an empty body, so only a positive length produces a TRAFFIC event.
            if (contentLength > 0) {
                NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC).also { event ->
                    event.uriParam.set(url.encodedPath)
                    event.hostParam.set(url.host)
                    event.amountParam.set(contentLength)
                    event.durationParam.set(duration)
                    event.protocolParam.set(protocol)
                    event.newVersionParam.set(tlsVersion)
                }.report()
            }

            val debugLogger = AppLog.getDebugLogger()
            // Only logged when no debug logger is installed
            if (debugLogger == null) {
                val logger: Logger =
                    if (debugLogger != null) ConsoleLogger() else AppLog.logger
                val cipherSuite: CipherSuite? = handshake?.cipherSuite
                logger.d("tag_http_net_monitor",
                    "url:$url, duration:$duration, bytesSize:$contentLength, protocol:$protocol, tlsVersion:$tlsVersion, cipherSuite:$cipherSuite"
                )
            }
        }
        return response
    }

}
