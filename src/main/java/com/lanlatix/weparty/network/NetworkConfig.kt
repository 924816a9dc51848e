package com.lanlatix.weparty.network

import com.lanlatix.frame.data.json.gson as defaultGson
import com.lanlatix.frame.network.INetworkConfig
import com.lanlatix.frame.util.getIsp
import com.lanlatix.weparty.App
import com.lanlatix.weparty.debug.DebugPrefs
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.Gson
import device.DeviceInfoProvider
import net.obmebex.event.WebSocketEvent
import okhttp3.Interceptor
import applog.AppLog
import net.fendalix.api.ReportApi

class NetworkConfig : INetworkConfig {

    /**
     * Resolved on first use, so App.instance must already be set by then.
     */
    private val statHttpService: ReportApi by lazy {
        App.instance.networkService.getService(ReportApi::class.java)
    }

    val filePath: String
        get() = FilePath.webPath

    // Address of the host list: the one set in the debug prefs, else the test repository when the
    // debug option is on
    override val uri: String
        get() = if (DebugPrefs.netAntiUrl.isNotEmpty()) {
            DebugPrefs.netAntiUrl
        } else if (DebugPrefs.testNetAnti) {
            "https://raw.githubusercontent.com/example-org/config-test/main/app/host.json"
        } else {
            "https://raw.githubusercontent.com/example-org/config/main/app/host.json"
        }

    /**
     * Rebuilt on each read, so a host change in HostConfig takes effect on the next request.
     */
    val apiBaseUrl: String
        get() = DebugPrefs.httpUrl

    val socketUrl: String
        get() = DebugPrefs.socketUrl

    val gson: Gson
        get() = defaultGson

    override val uid: Long
        get() = AccountModule.uid

    /**
     * Stamps the event with the current user, device country and ISP before it is reported.
     */
    fun populateStatEvent(event: WebSocketEvent) {
        event.uid = ProfileModule.getSelfUid()
        event.country = DeviceInfoProvider.getCountryCode()
        event.isp = getIsp()
    }

    val region: String
        get() {
            // Empty string when the profile has not loaded or has no region, never null.
            return ProfileModule.getSelfInfo()?.region.orEmpty()
        }

    val savePath: String
        get() = FilePath.httpCachePath

    /**
     * Read from the device on every access rather than cached.
     */
    override val country: String
        get() = DeviceInfoProvider.getCountryCode()

    /**
     * Interceptors added to the API and report clients after the built-in ones.
     */
    fun getInterceptors(): List<Interceptor> = emptyList()

    fun getNetworkInterceptors(): List<Interceptor> = emptyList()

    /**
     * Called when the first of overlapping core requests starts and when the last one ends.
     */
    fun onStartCoreReq() {
    }

    fun onEndCoreReq() {
    }

    /**
     * Websocket stat samples are stamped with the user, country and ISP before they are logged.
     */
    fun reportSocketEvent(event: WebSocketEvent) {
        populateStatEvent(event)
        AppLog.d("tag_socket_stat", "reportSocketEvent, event:$event", null)
    }
}
