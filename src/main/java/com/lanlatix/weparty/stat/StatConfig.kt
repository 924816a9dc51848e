/*
 * Supplies the environment that the statistics framework reads. Most getters are evaluated on each
 * access and pull current values from App.instance, the profile, room and attribution modules, the
 * channel resolver and device info, so the results follow the signed-in user and room as they
 * change. setExtraParam is the only method with side effects: it sends a StatClientError to
 * ReportApi as a ClientFatalErrorReq.
 */
package com.lanlatix.weparty.stat

import app.channel.ChannelResolver
import app.config5.AppInfo
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.ReportEnvironment
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatClientError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import device.DeviceInfoProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import app.report.ClientFatalErrorReq
import net.fendalix.api.ReportApi

class StatConfig : ReportEnvironment {

    /**
     * The service is resolved from the network service on first use rather than at construction,
     * and later calls reuse that same instance.
     */
    private val statHttpService: ReportApi by lazy { App.instance.networkService.getService(ReportApi::class.java) }

    /**
     * An install counts as organic whenever the attribution module is off.
     */
    override val isOrganicInstall: Boolean
        get() = !AttributionModule.isEnabled()

    override val app: App
        get() = App.instance

    override val appName: String
        get() = AppInfo().appName

    /**
     * region of the current user, empty if unknown
     */
    override val region: String
        get() = ProfileModule.getSelfInfo()?.region ?: ""

    val platformCode: String
        get() = "0"

    override val deviceId: String
        get() = App.instance.deviceIdService.getDeviceIdSource()

    override val appChannel: String
        get() = ChannelResolver.resolveChannel()

    /**
     * local language
     */
    override val languageCode: String
        get() = App.instance.languageManager.languageCode

    /**
     * This list names only WENEXT and FIREBASE, while several event classes add APPFLY in their
     * own reportTypes.
     */
    override val enabledReportTypes: List<ReportType> = listOf(ReportType.WENEXT, ReportType.FIREBASE)

    /**
     * region of the current user, empty if unknown
     */
    override val countryRegion: String
        get() = ProfileModule.getSelfInfo()?.region ?: ""

    override val httpClient: OkHttpClient
        get() = App.instance.networkService.statHttpClient

    /**
     * Fire-and-forget: each call starts a new coroutine on the thread pool, nothing waits on it,
     * and a failure is dropped by the scope's exception handler.
     */
    override fun setExtraParam(statClientError: StatClientError?) {
        // A null error sends nothing.
        statClientError ?: return
        CoroutineScope(Dispatcher.threadPoolDispatcher + CoroutineExceptionHandler { _, _ -> }).launch {
            // The device id is fetched inside the coroutine, not by the caller, before the request
            // is built.
            val deviceId = App.instance.deviceIdService.requestDeviceId()
            // Profile fields are read at send time, so with no signed-in profile, sid, region and
            // country all go out as null.
            statHttpService.reportClientError(
                ClientFatalErrorReq(
                    deviceId = deviceId,
                    module = statClientError.module,
                    errorInfo = statClientError.errorInfo,
                    sid = ProfileModule.getSelfInfo()?.shortId,
                    region = ProfileModule.getSelfInfo()?.region,
                    country = ProfileModule.getSelfInfo()?.country
                )
            )
        }
    }

    override val gender: Int?
        get() = ProfileModule.getSelfInfo()?.gender

    override val uid: Long
        get() = ProfileModule.getSelfUid()

    override val roomId: Long?
        get() = RoomModule.getOwnerId()

    /**
     * The value is null when there is no mic mode pair; otherwise it is the modeId of the pair's
     * first element.
     */
    override val roomType: Int?
        get() = RoomModule.getMicModePair()?.first?.modeId

    val logUploadUrl: String
        get() = "https://api-log-upload.example/api/log"

    override val countryCode: String
        get() = DeviceInfoProvider.getCountryCode()
}
