// Stand-in for ByteDance APMPlus's ApmInsightInitConfig (not served by any registry): the builder
// members the app's VolcEngine APM start calls; it only holds the values.
package com.bytedance.apm.insight

class ApmInsightInitConfig private constructor(builder: Builder) {
    val aid: String? = builder.aid
    val token: String? = builder.token
    val channel: String? = builder.channel
    val blockDetect: Boolean = builder.blockDetect
    val seriousBlockDetect: Boolean = builder.seriousBlockDetect
    val fpsMonitor: Boolean = builder.fpsMonitor
    val memoryMonitor: Boolean = builder.memoryMonitor
    val cpuMonitor: Boolean = builder.cpuMonitor
    val debugMode: Boolean = builder.debugMode
    val logRecovery: Boolean = builder.logRecovery
    val localLog: Boolean = builder.localLog
    val activityLeakListener: IActivityLeakListener? = builder.activityLeakListener
    val dynamicParams: IDynamicParams? = builder.dynamicParams

    class Builder internal constructor() {
        internal var aid: String? = null
        internal var token: String? = null
        internal var channel: String? = null
        internal var blockDetect = false
        internal var seriousBlockDetect = false
        internal var fpsMonitor = false
        internal var memoryMonitor = false
        internal var cpuMonitor = false
        internal var debugMode = false
        internal var logRecovery = false
        internal var localLog = false
        internal var activityLeakListener: IActivityLeakListener? = null
        internal var dynamicParams: IDynamicParams? = null

        fun aid(aid: String?) = apply { this.aid = aid }
        fun token(token: String?) = apply { this.token = token }
        fun channel(channel: String?) = apply { this.channel = channel }
        fun blockDetect(enable: Boolean) = apply { blockDetect = enable }
        fun seriousBlockDetect(enable: Boolean) = apply { seriousBlockDetect = enable }
        fun fpsMonitor(enable: Boolean) = apply { fpsMonitor = enable }
        fun memoryMonitor(enable: Boolean) = apply { memoryMonitor = enable }
        fun cpuMonitor(enable: Boolean) = apply { cpuMonitor = enable }
        fun debugMode(enable: Boolean) = apply { debugMode = enable }
        fun enableLogRecovery(enable: Boolean) = apply { logRecovery = enable }
        fun enableAPMPlusLocalLog(enable: Boolean) = apply { localLog = enable }
        fun detectActivityLeak(listener: IActivityLeakListener?) = apply { activityLeakListener = listener }
        fun setDynamicParams(params: IDynamicParams?) = apply { dynamicParams = params }
        fun build() = ApmInsightInitConfig(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
