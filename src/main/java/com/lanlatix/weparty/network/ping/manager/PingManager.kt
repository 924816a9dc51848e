/*
 * Keeps a repeating HTTP keep-alive ping scheduled while the network is up. Network callbacks
 * start or cancel pingTask, which reposts itself on each run using pingIntervalMillis. A global
 * config value in seconds can replace that interval, and the new value is saved to preferences.
 */
package com.lanlatix.weparty.network.ping.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.util.BooleanCallback
import com.lanlatix.frame.util.addNetworkChangeListener
import com.lanlatix.frame.util.toLongOrDefault
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.network.ping.datasource.local.PingLocalService

/**
 * Description: 线上心跳包
 *
 */

class PingManager : BaseFrame<FrameState>(), Pinger, BooleanCallback,
    GlobalConfigListener {
    private val pingLocalService: PingLocalService by lazy { PingLocalService() }
    var pingIntervalMillis = pingLocalService.httpPingIntervalPref
    val pingTask = PingRunnable(this)

    init {
        addNetworkChangeListener(this)
        globalConfigManager.addListener(
            GlobalConfigType.GLOBAL_ACTIVE_PING_INTERVAL_S,
            this@PingManager
        )
    }

    override fun onResult(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            ping()
        } else {
            cancelPost(pingTask)
        }
    }

    override fun ping() {
        // Cancelling first leaves a single pending pingTask, so repeated calls restart the
        // countdown rather than stacking runs.
        cancelPost(pingTask)
        postDelayed(pingTask, pingIntervalMillis)
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_ACTIVE_PING_INTERVAL_S) {
            val intervalS = config.firstOrNull() ?: return
            // Seconds to milliseconds: "30" gives 30000, while an unparsable or zero value gives 0
            // and is ignored. A pending task keeps its old delay until it is posted again.
            val interval = intervalS.toLongOrDefault(0L) * 1000
            if (interval > 0 && pingIntervalMillis != interval) {
                pingIntervalMillis = interval
                pingLocalService.httpPingIntervalPref = interval
            }
        }
    }
}

val pingManager: Pinger by lazy { PingManager() }
