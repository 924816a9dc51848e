/*
 * Adds a fixed set of identifying headers to every outgoing request before passing it down the
 * chain. The account token and device identifiers go only on requests made while logged in. App,
 * language, region, channel, current-screen and a per-request id headers go on all of them.
 */
package app.network.interceptor

import applog.AppLog
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.UUID
import app.channel.ChannelResolver
import device.DeviceInfoProvider

class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // Headers are appended with add rather than set, so a header of the same name already on
        // the request stays and the new value is sent alongside it.
        val headersBuilder: Headers.Builder = originalRequest.headers.newBuilder()
        val config = NetworkService.instance.config

        if (AccountModule.isLoggedIn()) {
            headersBuilder.add("token", AccountModule.token)
            headersBuilder.add("device_id", App.instance.deviceIdService.getDeviceId())
            headersBuilder.add("new_device_id", App.instance.deviceIdService.getDeviceIdSource())
        }

        headersBuilder.add("package_name", AppManager.getAppContext().packageName)
        headersBuilder.add("version_code", "111")
        headersBuilder.add("language_code", App.instance.languageManager.languageCode)
        headersBuilder.add("lang_country_code", App.instance.languageManager.countryCode)
        headersBuilder.add("country_code", DeviceInfoProvider.getCountryCode())
        headersBuilder.add("region", config.region)
        headersBuilder.add("device", "Android")
        headersBuilder.add("platform", "android")
        headersBuilder.add("channel", ChannelResolver.resolveChannel())
        // This is the class name of the activity on top when the request is built, or an empty
        // string when there is none.
        val fromPage = AppManager.getTopActivity()?.componentName?.className ?: ""
        headersBuilder.add("from_page", fromPage)
        // A new random id is drawn on each pass through this interceptor.
        headersBuilder.add("req_id", UUID.randomUUID().toString())
        headersBuilder.add("app_name", if (AppLog.defaultLogger != null) "weparty" else "")

        requestBuilder.headers(headersBuilder.build())
        val newRequest = requestBuilder.build()

        return chain.proceed(newRequest)
    }
}
