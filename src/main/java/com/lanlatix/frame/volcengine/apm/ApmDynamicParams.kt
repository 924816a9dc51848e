/*
 * Supplies APM Insight with identity values read from VolcEngineApm.config on every call, so later
 * config changes are seen; uid is turned into a string for both user ids, while ssid and AB SDK
 * version stay empty strings.
 */
package com.lanlatix.frame.volcengine.apm

import com.bytedance.apm.insight.IDynamicParams

internal class ApmDynamicParams : IDynamicParams() {
    override fun getDid(): String? {
        return VolcEngineApm.config.deviceId
    }

    override fun getUserUniqueID(): String? {
        return VolcEngineApm.config.uid.toString()
    }

    override fun getUserId(): String {
        return VolcEngineApm.config.uid.toString()
    }

    override fun getSsid(): String? {
        return ""
    }

    override fun getAbSdkVersion(): String {
        return ""
    }
}
