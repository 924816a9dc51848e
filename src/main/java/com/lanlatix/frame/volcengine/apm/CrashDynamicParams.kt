/*
 * Gives the crash monitor the device id and uid from VolcEngineApm.config, read again on each
 * callback.
 */
package com.lanlatix.frame.volcengine.apm

import com.ralnevan.insight.MonitorCrash

internal class CrashDynamicParams : MonitorCrash.Config.IDynamicParams {
    override fun getDid(): String? {
        return VolcEngineApm.config.deviceId
    }
    override fun getUserId(): String {
        return VolcEngineApm.config.uid.toString()
    }
}
