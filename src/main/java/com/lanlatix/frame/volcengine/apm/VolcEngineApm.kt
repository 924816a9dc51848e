/*
 * Sets up and starts two monitors, the MonitorCrash crash reporter and ApmInsight, from the
 * settings in the shared config. init2 returns at once when config.isEnable is false. Otherwise it
 * builds both configs, starts each one, sets both started flags and then calls startMonitor.
 * startMonitor only starts a monitor whose flag is still false, and starts ApmInsight only once
 * insightConfig exists, so repeated calls never start either monitor twice. The flags, the stored
 * monitor and the stored config all belong to one instance.
 */
package com.lanlatix.frame.volcengine.apm

import android.app.Application
import apmconfig.ApmConfig
import applog.Logger
import com.lanlatix.weparty.App
import com.lanlatix.weparty.apm.VolcEngineApmImpl
import com.ralnevan.insight.ExitType
import com.ralnevan.insight.MonitorCrash
import com.ralnevan.insight.log.VLog
import com.bytedance.apm.insight.ApmInsight
import com.bytedance.apm.insight.ApmInsightInitConfig

internal class VolcEngineApm : ApmStarter {

    companion object {
        /**
         * Replaceable settings source, read by this class and by both dynamic-params providers; it
         * defaults to VolcEngineApmImpl.
         */
        var config: ApmConfig = VolcEngineApmImpl()
    }

    private var crashStarted: Boolean = false
    private var apmInsightStarted: Boolean = false

    private var insightConfig: ApmInsightInitConfig? = null
    private var crashMonitor: MonitorCrash? = null

    override fun startMonitor(application: Application) {
        if (!crashStarted) {
            crashStarted = true
            crashMonitor?.start()
            Logger.logInfo("tag_volcengine", "startMonitor, crashMonitor", null)
        }
        // Needs insightConfig, which only init2 sets, so calling startMonitor before init2 starts
        // no ApmInsight.
        if (!apmInsightStarted && insightConfig != null) {
            apmInsightStarted = true
            ApmInsight.getInstance().start(insightConfig)
            Logger.logInfo("tag_volcengine", "startMonitor, ApmInsight", null)
        }
    }

    override fun init2(application: App) {
        if (!config.isEnable) return
        VLog.init(application, 20)
        Logger.logInfo("tag_volcengine", "startMonitor, initCrash(autoStart:true)", null)
        val crash = MonitorCrash.init(
            application,
            MonitorCrash.Config.app(config.appId)
                .token(config.appKey)
                .channel(config.channelName)
                .dynamicParams(CrashDynamicParams())
                .customData(CustomDataProvider())
                .exitType(ExitType.EXCEPTION)
                .enableAnrInfo(true)
                .enableOptimizer(true)
                .enableApmPlusLog(config.isEnableAPMLog)
                .autoStart(true)
                .debugMode(false)
                .build()
        )
        // Marked as started because the crash monitor was built with autoStart(true), so
        // startMonitor below will not call start() on it.
        crashStarted = true
        crashMonitor = crash

        Logger.logInfo("tag_volcengine", "startMonitor, initApmInsight(autoStart:true)", null)
        ApmInsight.getInstance().init(application)
        val insightBuilder = ApmInsightInitConfig.builder()
        insightBuilder.aid(config.appId)
        insightBuilder.token(config.appKey)
        insightBuilder.blockDetect(config.isBlockDetect)
        insightBuilder.seriousBlockDetect(config.isBlockDetect)
        insightBuilder.fpsMonitor(config.isFpsMonitor)
        insightBuilder.memoryMonitor(config.isMemoryMonitor)
        insightBuilder.cpuMonitor(config.isCpuMonitor)
        insightBuilder.debugMode(false)
        insightBuilder.channel(config.channelName)
        insightBuilder.enableLogRecovery(true)
        insightBuilder.enableAPMPlusLocalLog(config.isEnableAPMLog)
        insightBuilder.detectActivityLeak(ActivityLeakListener())
        insightBuilder.setDynamicParams(ApmDynamicParams())
        insightConfig = insightBuilder.build()
        // The same applies to ApmInsight: it is started here, so the final startMonitor call finds
        // both flags set and does nothing.
        apmInsightStarted = true
        ApmInsight.getInstance().start(insightConfig)

        startMonitor(application)
    }
}
