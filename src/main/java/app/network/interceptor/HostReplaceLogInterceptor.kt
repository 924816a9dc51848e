/*
 * Lets the socket client rewrite the full URL string of every request and logs the old and new
 * host when the string changed.
 */
package app.network.interceptor

import android.util.Log
import com.lanlatix.frame.network.SocketClient
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HostReplaceLogInterceptor(val host: SocketClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val url: HttpUrl = request.url
        val oldHost = url.host
        val oldUrl: String = url.toString()
        val newUrl: String = host.transform(oldUrl)
        val requestBuilder = request.newBuilder()
        // The request is rebuilt even when the URL is unchanged, and a transformed URL that cannot
        // be parsed makes this call throw IllegalArgumentException.
        requestBuilder.url(newUrl)
        val newRequest: Request = requestBuilder.build()
        val newHost: String = newRequest.url.host
        if (newUrl != oldUrl) {
            Log.i("tag_http_host_replace", "oldHost:$oldHost, newHost:$newHost")
        }
        return chain.proceed(newRequest)
    }
}
