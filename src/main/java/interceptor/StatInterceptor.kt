package interceptor

import com.lanlatix.frame.network.NetworkService
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stat and report requests go to the host currently in use for theirs.
 */
class StatInterceptor(private val service: NetworkService) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val newUrl = service.transform(url)
        if (newUrl == url) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
