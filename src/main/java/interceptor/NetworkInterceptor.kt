package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The base client's network interceptor: requests pass as they are.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
