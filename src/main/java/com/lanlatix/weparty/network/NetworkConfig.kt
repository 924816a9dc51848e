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
import net.fendalix.api.ReportApi

class NetworkConfig : INetworkConfig {

    /**
     * Resolved on first use, so App.instance must already be set by then.
     */
    private val statHttpService: ReportApi by lazy {
        App.instance.networkService.reportApi
    }

    val filePath: String
        get() = FilePath.webPath

    // Address of the host list, taken from the test repository when the debug option is on
    override val uri: String
        get() = if (DebugPrefs.useTestHostConfig) {
            "https://raw.githubusercontent.com/example-org/config-test/main/app/host.json"
        } else {
            "https://raw.githubusercontent.com/example-org/config/main/app/host.json"
        }

    /**
     * Rebuilt on each read, so a host change in HostConfig takes effect on the next request.
     */
    val apiBaseUrl: String
        get() = "https://${HostConfig.getHttpApiHost()}/api/"

    val gson: Gson
        get() = defaultGson

    override val uid: Long
        get() = AccountModule.getUid()

    /**
     * Stamps the event with the current user, device country and ISP before it is reported.
     */
    fun populateStatEvent(event: WebSocketEvent) {
        event.uid = ProfileModule.selfUid
        event.country = DeviceInfoProvider.getCountryCode()
        event.isp = getIsp()
    }

    val region: String
        get() {
            // Empty string when the profile has not loaded or has no region, never null.
            return ProfileModule.selfInfo?.region.orEmpty()
        }

    val savePath: String
        get() = FilePath.httpCachePath

    /**
     * Read from the device on every access rather than cached.
     */
    override val country: String
        get() = DeviceInfoProvider.getCountryCode()
}
