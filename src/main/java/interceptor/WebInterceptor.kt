package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The web client's requests pass as they are.
 */
class WebInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
