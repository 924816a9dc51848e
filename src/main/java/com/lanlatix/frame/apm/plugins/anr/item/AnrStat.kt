/*
 * Wraps a caller-supplied string map as a reportable ANR event and adds process, background and
 * API-level fields when it is built. toMap and toString both expose that same map.
 */
package com.lanlatix.frame.apm.plugins.anr.item

import monitor.MapReportable
import android.os.Build
import com.lanlatix.frame.apm.core.base.MonitorEvent
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ProcessUtil

class AnrStat(val params: MutableMap<String, String>): MonitorEvent(), MapReportable {
    override val title: String
        get() = "AnrStat"

    init {
        // Writes into the caller's own map, so any values it already held for these five keys are
        // overwritten, and both boot timing keys always read -1.
        params.put("process_name", ProcessUtil.currentProcessName())
        params.put("is_bg", AppUtil.isBackground.toString())
        params.put("api_level", Build.VERSION.SDK_INT.toString())
        params.put("boot_spend_time", (-1L).toString())
        params.put("boot_attach_time", (-1L).toString())
    }

    override fun toMap(): Map<String, String> {
        return params
    }

    override fun toString(): String {
        return params.toString()
    }
}
