/*
 * Lists the app, user, device and room details read when events are reported, plus a hook for
 * handing over an event's extra error parameter.
 */
package com.lanlatix.frame.statistics

import com.lanlatix.weparty.App
import okhttp3.OkHttpClient

interface ReportEnvironment {

    val app: App

    val appName: String

    val appChannel: String

    val enabledReportTypes: List<ReportType>

    val uid: Long

    val gender: Int?

    val region: String

    val countryCode: String

    val deviceId: String

    val languageCode: String

    val roomId: Long?

    val roomType: Int?

    val countryRegion: String

    val isOrganicInstall: Boolean

    val httpClient: OkHttpClient

    fun setExtraParam(extraParam: StatClientError?)
}
