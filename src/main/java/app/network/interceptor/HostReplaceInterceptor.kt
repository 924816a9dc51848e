/*
 * Rewrites each request's host through the host group's manager and reports the outcome back to
 * that manager. The manager chosen for the original host maps it to the host to use, and the
 * request is rebuilt only when that differs. After the call, success clears the error count of the
 * host actually used. Each failure marks that host with a category before the exception is
 * rethrown to the caller.
 */
package app.network.interceptor

import applog.AppLog
import applog.ConsoleLogger
import applog.Logger
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.host.HostProvider
import com.lanlatix.frame.network.hostgroup.HostGroupProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HostReplaceInterceptor(val hostGroupManager: HostGroupProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHost = originalRequest.url.host
        // The manager is looked up by the original host, while the error bookkeeping below is
        // keyed by the replaced host.
        val manager: HostProvider = hostGroupManager.getHostManager(originalHost)
        val newHost = manager.replaceHost(originalHost)
        val newRequest: Request
        if (originalHost != newHost) {
            val debugLogger = AppLog.getDebugLogger()
            // Only logged when no debug logger is installed
            if (debugLogger == null) {
                val logger: Logger = if (debugLogger != null) ConsoleLogger() else AppLog.logger
                logger.d("tag_http_host_replace", "request intercept, host replaced:$originalHost => $newHost, path:${originalRequest.url.encodedPath}")
            }
            val requestBuilder = originalRequest.newBuilder()
            // Only the host component of the URL is replaced; path and query text stay as they are.
            val newUrlStr: String = originalRequest.url.newBuilder()
                .host(newHost).build().toString()
            requestBuilder.url(newUrlStr)
            newRequest = requestBuilder.build()
        } else {
            newRequest = originalRequest
        }
        try {
            val response = chain.proceed(newRequest)
            manager.resetErrorCount(newHost)
            return response
        } catch (e: UnknownHostException) {
            manager.markHostError(newHost, HostError.UNKNOWN_HOST)
            throw e
        } catch (e: SocketTimeoutException) {
            manager.markHostError(newHost, HostError.SOCKET_TIMEOUT)
            throw e
        } catch (e: ConnectException) {
            manager.markHostError(newHost, HostError.CONNECT_EXCEPTION)
            throw e
        } catch (e: Throwable) {
            manager.markHostError(newHost, HostError.OTHER_EXCEPTION)
            throw e
        }
    }
}
