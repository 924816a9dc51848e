// Stand-in for the APMPlus crash monitor (MonitorCrash of ByteDance's crash SDK, here under
// com.ralnevan.insight; not served by any registry): the members the app's VolcEngine APM start
// calls. It keeps its config and installs no crash handler.
package com.ralnevan.insight

import android.content.Context

class MonitorCrash private constructor(val config: Config) {

    var started: Boolean = false
        private set

    fun start() {
        started = true
    }

    class Config private constructor(builder: Builder) {
        val aid: String? = builder.aid
        val token: String? = builder.token
        val channel: String? = builder.channel
        val dynamicParams: IDynamicParams? = builder.dynamicParams
        val customData: AttachUserData? = builder.customData
        val exitType: ExitType? = builder.exitType
        val autoStart: Boolean = builder.autoStart

        interface IDynamicParams {
            fun getDid(): String?
            fun getUserId(): String?
        }

        class Builder internal constructor(internal val aid: String?) {
            internal var token: String? = null
            internal var channel: String? = null
            internal var dynamicParams: IDynamicParams? = null
            internal var customData: AttachUserData? = null
            internal var exitType: ExitType? = null
            internal var autoStart = false

            fun token(token: String?) = apply { this.token = token }
            fun channel(channel: String?) = apply { this.channel = channel }
            fun dynamicParams(params: IDynamicParams?) = apply { dynamicParams = params }
            fun customData(data: AttachUserData?) = apply { customData = data }
            fun exitType(type: ExitType?) = apply { exitType = type }
            fun enableAnrInfo(enable: Boolean) = this
            fun enableOptimizer(enable: Boolean) = this
            fun enableApmPlusLog(enable: Boolean) = this
            fun autoStart(enable: Boolean) = apply { autoStart = enable }
            fun debugMode(enable: Boolean) = this
            fun build() = Config(this)
        }

        companion object {
            @JvmStatic
            fun app(aid: String?) = Builder(aid)
        }
    }

    companion object {
        @JvmStatic
        fun init(context: Context, config: Config): MonitorCrash =
            MonitorCrash(config).also { if (config.autoStart) it.start() }
    }
}
