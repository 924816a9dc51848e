/*
 * Builds one shared OkHttpClient on first use, with fixed timeouts, a Conscrypt-backed TLS setup
 * and a network interceptor, and sizes OkHttp dispatchers per client type. getBaseOkHttpClient and
 * okHttpClient both return that single lazy instance.
 */
package com.lanlatix.frame.network

import applog.AppLog
import interceptor.NetworkInterceptor
import applog.ConsoleLogger
import java.security.Security
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import app.net.tls.TlsSocketFactory

private val baseOkHttpClient = lazy {
    OkHttpClient.Builder().apply {
        connectTimeout(30_000L, TimeUnit.MILLISECONDS)
        readTimeout(20_000L, TimeUnit.MILLISECONDS)
        writeTimeout(20_000L, TimeUnit.MILLISECONDS)
        // Any failure here, including a null trust manager, is only logged. The client then keeps
        // OkHttp's defaults for the steps that did not run, and the interceptor is still added.
        try {
            val conscryptProvider = Conscrypt.newProvider()
            // Position 1 makes Conscrypt the most preferred security provider for the whole
            // process, not only for this client, and it stays installed even if a later step
            // throws.
            Security.insertProviderAt(conscryptProvider, 1)
            val trustManager = Conscrypt.getDefaultX509TrustManager()
            val context = SSLContext.getInstance("TLS", conscryptProvider)
            context.init(null, arrayOf<TrustManager>(trustManager!!), null)
            sslSocketFactory(TlsSocketFactory(context.socketFactory), trustManager)
            // CLEARTEXT keeps plain http allowed alongside modern TLS.
            val specs = listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)
            connectionSpecs(specs)
            protocols(
                listOf(
                    Protocol.HTTP_2,
                    Protocol.HTTP_1_1
                )
            )
        } catch (e: Exception) {
            // console logger when configured, otherwise the default logger
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_http_init", "tlsAndProtocolUpgrade, e:$e", null)
        }
        addNetworkInterceptor(NetworkInterceptor())
    }.build()
}

fun getBaseOkHttpClient(): OkHttpClient = baseOkHttpClient.value

val okHttpClient: OkHttpClient
    get() {
        return baseOkHttpClient.value
    }

fun createDispatcher(type: ClientType): Dispatcher {
    return when (type) {
        // These types keep OkHttp's default dispatcher limits.
        ClientType.API, ClientType.SOCKET, ClientType.STAT, ClientType.DNS -> Dispatcher()
        ClientType.IMAGE, ClientType.WEB -> {
            // The core count is at least 2. With 8 cores, maxRequests is min(40, 48) = 40 and per
            // host is min(min(24, 20), 20) = 20. With 2 cores they are 10 and min(6, 5) = 5, since
            // per host never exceeds half of maxRequests.
            val coreCount = Runtime.getRuntime().availableProcessors().let {
                if (it < 2) 2 else it
            }
            val dispatcher = Dispatcher()
            val maxRequestLimit = 5 * coreCount
            dispatcher.maxRequests = (if (maxRequestLimit > 48) 48 else maxRequestLimit)
            val maxRequestsPerHostLimit = 3 * coreCount
            dispatcher.maxRequestsPerHost = (
                Math.min(
                    if (maxRequestsPerHostLimit > 20) 20 else maxRequestsPerHostLimit,
                    dispatcher.maxRequests / 2
                )
            )
            dispatcher
        }
        ClientType.FILE -> {
            val coreCount = Runtime.getRuntime().availableProcessors().let {
                if (it < 2) 2 else it
            }
            Dispatcher().apply {
                // With 8 cores this gives 16 in total and 8 per host; with 2 cores, 4 and 2.
                maxRequests = ((2 * coreCount).coerceIn(4, 16))
                maxRequestsPerHost = (coreCount.coerceIn(2, 8))
            }
        }
    }
}
