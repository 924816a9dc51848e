/*
 * Builds and sends one statistics event off the calling thread. It merges shared app, device and
 * network fields with the event's own params, copies both into one Bundle, then sends to each
 * destination listed in the event's reportTypes. The WeNext sink gets the raw map plus a JSON copy
 * of params, while Firebase, Facebook and AppsFlyer get the Bundle. Room details are written into
 * the event's own params map, so they stay on the event.
 */
package com.lanlatix.frame.statistics

import android.os.Build
import android.os.Bundle
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.statistics.report.addValidatedEntry
import com.lanlatix.frame.statistics.report.statConfig
import com.lanlatix.frame.statistics.report.weNextReporterLazy
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.cachedNetworkAvailable
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.frame.util.networkType
import com.appsflyer.AppsFlyerLib
import applog.AppLog
import applog.ConsoleLogger

/**
 * The timestamp is captured by the caller, so event_time is when report() was called, not when the
 * pool runs this task.
 */
class EventReportTask(private val owner: StatisticsEvent, private val timestamp: Long) : Runnable {

    override fun run() {
        // A cached network flag wins when it is set; only when it is null is the network checked
        // live.
        val commonParams = hashMapOf<String, Any?>(
            "platform" to CommonEventValue.PLATFORM.ANDROID.value, // 平台
            "app" to statConfig.appName,
            "app_channel" to statConfig.appChannel,
            "uid" to statConfig.uid,

            "device_id" to statConfig.deviceId,
            "region" to statConfig.region,
            "country_code" to statConfig.countryCode,
            "language_code" to statConfig.languageCode,

            "version_code" to AppVersionHolder.versionCode,
            "version_name" to AppVersionHolder.versionName,
            "network_type" to networkType(),
            "network_operator" to getNetworkOperator(),
            "network_available" to (if (cachedNetworkAvailable ?: isNetworkAvailable()) CommonEventValue.NetworkAvailable.VALID else CommonEventValue.NetworkAvailable.INVALID).value,
            "device_name" to Build.MODEL,
            "os_version" to Build.VERSION.RELEASE,
            "api_level" to Build.VERSION.SDK_INT,
            "background" to (if (AppManager.enabled) CommonEventValue.Bool.TRUE else CommonEventValue.Bool.FALSE).value,
            "organic_install" to (if (statConfig.isOrganicInstall) CommonEventValue.Bool.TRUE else CommonEventValue.Bool.FALSE).value,

            "action" to owner.action.value,
            "event_time" to timestamp
        )
        // gender is only reported when known
        statConfig.gender?.let {
            commonParams["gender"] = it.toString()
        }

        // This is the event's live map, so room_id and room_type written here stay on the event
        // and appear in the JSON sent to WeNext.
        val params = owner.params
        // A room id of 0 or less is skipped, e.g. 0 is left out while 12 is stored as "12".
        statConfig.roomId?.takeIf { it > 0 }?.let {
            params["room_id"] = it.toString()
        }
        statConfig.roomType?.let {
            params["room_type"] = it.toString()
        }

        val bundle = Bundle()

        commonParams.forEach { entry ->
            addValidatedEntry(entry, bundle)
        }
        params.forEach { entry ->
            addValidatedEntry(entry, bundle)
        }

        if (owner.reportTypes.contains(ReportType.WENEXT)) {
            val eventValue = params.toJson2()
            if (!eventValue.isNullOrEmpty()) {
                // This is added after the Bundle was filled, so only WeNext receives event_value;
                // a null or empty JSON result leaves it out.
                commonParams["event_value"] = eventValue
            }
            weNextReporterLazy.value.report(owner.eventId, commonParams)
        }

        if (owner.reportTypes.contains(ReportType.FIREBASE)) {
            if (AppLog.consoleConfig == null) {
                // warn when the bundle holds more than 25 parameters
                if (bundle.size() > 25) {
                    (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                        .w("tag_stat", "send, eventId:${owner.eventId}, bundle:${bundle}, bundle size:${bundle.size()} > 25", null)
                }
            }

            FirebaseReporter.reportEvent(bundle, owner.eventId)
        }

        if (owner.reportTypes.contains(ReportType.FACEBOOK)) {
            FacebookReporter.facebookLogger.value.logEvent(owner.eventId, bundle)
        }

        if (owner.reportTypes.contains(ReportType.APPFLY)) {
            // AppsFlyer only receives the string values of the bundle
            val eventValues = HashMap<String, Any>()
            for (key in bundle.keySet()) {
                val value = bundle.getString(key)
                if (value != null) {
                    eventValues[key] = value
                }
            }
            // The event name gets an af_ prefix, e.g. event id login is sent as af_login.
            AppsFlyerLib.getInstance().logEvent(AppManager.context, "af_${owner.eventId}", eventValues)
        }

        if (AppLog.consoleConfig == null) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .d("tag_stat", "eventId:${owner.eventId}, bundle:${bundle}")
        }

        // This runs after every selected destination has been called, handing the event's extra
        // param to the shared config.
        owner.extraParam?.let {
            statConfig.setExtraParam(it)
        }
    }
}
