/*
 * Single VolcEngineApm, built on first access to value and reused afterwards.
 */
package com.lanlatix.frame.volcengine.apm

internal val volcEngineApmService: Lazy<VolcEngineApm> = lazy {
    VolcEngineApm()
}
