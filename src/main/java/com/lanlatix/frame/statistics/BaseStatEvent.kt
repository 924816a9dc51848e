/*
 * Builds and sends analytics events. Each event keeps one bundle, created lazily and seeded with
 * its action, and gathers key/value pairs through async setters. On reportAsync it fills in shared
 * fields from a StatConfig and passes the bundle to every reporter that its reportTypes list
 * names. Every mutation and the report itself go through Dispatcher.dispatch, so their order
 * depends on that dispatcher. initStatConfig must run before the first report, because statConfig
 * calls the stored initiator with !!, and a missing initiator throws NullPointerException.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.AppVersion
import com.lanlatix.frame.util.DeviceInfo
import com.lanlatix.frame.util.networkOperator
import com.lanlatix.frame.util.networkType

abstract class BaseStatEvent(private val eventId: String) : ErrorSource {
    /**
     * Built on first access and reads action at that moment, so action must be usable by the first
     * getBundle call.
     */
    private val _bundle: Bundle by lazy {
        Bundle().apply {
            //事件类型
            putString("action", action.value)
        }
    }

    //事件分发平台
    open val reportTypes: List<ReportType> = listOf(ReportType.FIREBASE)

    fun getBundle(): Bundle {
        return _bundle
    }

    /**
     * 输出到firebase的bundle
     */
    open fun buildBundle(): Bundle {
        // Writes into the same bundle on every call, so a second call overwrites these keys
        // instead of adding new ones. commonBundle is merged last and wins any key clash.
        getBundle().run {
            // UID
            putString("uid", statConfig.uid.toString())
            // 国家码
            putString("country_code", statConfig.countryCode)
            //app 名称
            putString("app", statConfig.appName)
            //网络类型
            putString("network_type", networkType)
            //网络运营商
            putString("network_operator", networkOperator)
            // A device_id already put on the event is kept, and the config value only fills the
            // gap.
            if (!containsKey("device_id")) {
                // 设备号
                putString("device_id", statConfig.deviceId)
            }
            // 获取渠道号
            putString("app_channel", statConfig.appChannel)

            // 判断app是否后台
            putString("background", if (AppUtil.isBackground()) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value)
            // 是否是自然安装
            putString("organic_install", if (statConfig.organicInstall) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value)

            // 地区
            putString("region", statConfig.region)
            // room_id is written only when the converted value is above zero, so a room id of 0 is
            // left out. A null roomId skips the key entirely.
            statConfig.roomId?.toLong()?.let {
                if (it > 0) {
                    putLong("room_id", it)
                }
            }
            statConfig.roomType?.toInt()?.let {
                putInt("room_type", it)
            }
            putAll(commonBundle)
        }
        return getBundle()
    }

    open fun reportAsync() {
        Dispatcher.dispatch({
            reportEvent(this)
        })
    }

    open fun putAllAsync(map: Map<String, String>) {
        Dispatcher.dispatch({
            applyMapToEvent(map, this)
        })
    }

    fun putStringAsync(key: String, value: String) {
        Dispatcher.dispatch({
            putStringInBundle(this, key, value)
        })
    }

    fun removeAsync(key: String) {
        Dispatcher.dispatch({
            removeFromBundle(this, key)
        })
    }

    fun onStringPut(key: String, value: String) {

    }

    fun putString2(key: String, value: String) {
        onStringPut(key, value)
        // Long values are cut to their first 100 characters, so a 150-character value is stored as
        // characters 0 to 99.
        if (value.length > 100) {
            getBundle().putString(key, value.substring(0, 100))
        } else {
            getBundle().putString(key, value)
        }
    }

    open fun getEventId() = eventId

    /**
     * Binds one key to this event. withValue returns the outer event so calls can be chained.
     */
    inner class EventValueSetter(val key: String) {
        private var value: Any? = null
        fun withValue(value: Any?): BaseStatEvent {
            putValue(value)
            return this@BaseStatEvent
        }

        /**
         * A null value queues a removal, a StatAction stores its value string, and anything else
         * stores toString(). The cached value changes at once, while the bundle change waits for
         * the dispatcher.
         */
        fun putValue(value: Any?) {
            when {
                value == null -> {
                    remove2()
                }
                value is StatAction -> {
                    putStringAsync(key, value.value)
                }
                else -> {
                    putStringAsync(key, value.toString())
                }
            }
            this.value = value
        }

        fun getValue(): Any? {
            return value
        }

        fun remove2() {
            removeAsync(key)
        }
    }

    companion object {
        private var statConfigInitiator: (() -> StatConfig)? = null
        private val statConfig by lazy {
            statConfigInitiator!!()
        }

        /**
         * Computed once and shared by all events.
         */
        private val commonBundle by lazy {
            Bundle().apply {
                putString("api_level", DeviceInfo.sdkInt.toString())
                putString("version_code", AppVersion.versionCode.toString())
            }
        }

        /**
         * Only stores the initiator. After statConfig has been resolved once, later calls have no
         * effect.
         */
        fun initStatConfig(initiator: () -> StatConfig) {
            statConfigInitiator = initiator
        }

        fun setUserId(userId: Long) {
            FirebaseReporter.setUserId(userId)
        }

        private fun putStringInBundle(event: BaseStatEvent, key: String, value: String) {
            event.putString2(key, value)
        }

        private fun removeFromBundle(event: BaseStatEvent, key: String) {
            event.getBundle().remove(key)
        }

        private fun applyMapToEvent(map: Map<String, String?>, event: BaseStatEvent) {
            map.forEach { (t, u) ->
                if (u != null) {
                    event.putString2(t, u)
                }
            }
        }

        private fun reportEvent(event: BaseStatEvent) {
            // The merged bundle goes to each listed report type in turn. After that, a non-null
            // clientError is forwarded to statConfig.reportError.
            val bundle = event.buildBundle()
            if (event.reportTypes.contains(ReportType.FIREBASE)) {
                FirebaseReporter.report(event.getEventId(), bundle)
            }
            if (event.reportTypes.contains(ReportType.FACEBOOK)) {
                FacebookReporter.report(event.getEventId(), bundle)
            }
            if (event.reportTypes.contains(ReportType.APPFLY)) {
                AppFlyReporter.report(event.getEventId(), bundle)
            }
            if (event.clientError == null) {
                return
            }
            statConfig.reportError(event.clientError)
        }
    }
}
