/*
 * Turns on APM monitoring when its switch allows it, and sends each monitor event to a matching
 * reporter. initAPM sets up one listener, three plugins and a log printer through
 * EmotionViewModel.init. The listener passes every MonitorEvent to dispatchPluginEvent, which
 * checks the plugin's type first and then the event's type. ANR, UI block and memory leak stats
 * are each handled on an IO coroutine: they become a map, are sent as an APMStatEvent, are logged
 * in chunks, are written to the local log as JSON, and an upload is then requested.
 */
package com.lanlatix.weparty.apm

import android.app.Application
import com.lanlatix.frame.apm.core.base.MonitorEvent
import com.lanlatix.frame.apm.plugins.largebitmap.LargeBitmapStat
import com.lanlatix.frame.apm.plugins.memory.memoryleak.LeakStat
import com.lanlatix.frame.apm.plugins.uiblock.ANRStat
import com.lanlatix.frame.apm.plugins.uiblock.BlockStat
import com.lanlatix.frame.apm.plugins.uiblock.CoroutineResultUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.ApmSwitch
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.apm.stat.APMStatEvent
import com.lanlatix.weparty.log.data.UploadLogType
import com.lanlatix.weparty.log.manager.logManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import largebitmap.ChatRoomMediaRequest
import largebitmap.LargeBitmapConfig
import listener.MonitorEventListener
import log.LogPrinter
import applog.Logger as LogUtil
import memoryleak.Lazy
import memoryleak.LeakConfig
import monitor.EmotionViewModel
import plugin.MonitorPlugin

fun initAPM(application: Application) {
    // Returns before any setup when the switch is off, so no listener, plugin or printer is
    // registered.
    if (!ApmSwitch.isEnabled()) return
    val tag = "tag_apm"
    LogUtil.i(tag, "initAPM")
    EmotionViewModel.init(application) {
        addListener(object : MonitorEventListener() {
            override fun onEvent(plugin: MonitorPlugin, event: MonitorEvent) {
                dispatchPluginEvent(plugin, event)
            }
        })
        // uiBlock
        addPlugin(CoroutineResultUtil {
            // Events from this plugin arrive as ANRStat or BlockStat and go to reportANR or
            // reportUiBlock.
            thresholdMillis = 3000
            isStackEnabled = false // true 报堆栈 false 不报堆栈
        })
        // largeBitmap
        val config = LargeBitmapConfig.Builder().apply {
            isEnabled = false
        }.build()
        addPlugin(ChatRoomMediaRequest(config))
        // memoryLeak
        val leakConfig = LeakConfig().apply {
            isEnabled = false
        }
        //监听内存泄漏
        addPlugin(Lazy(leakConfig))

        // Passes the framework's info and error messages, with any exception, to the app logger.
        setLogPrinter(object : LogPrinter {
            override fun d(tag: String, msg: String) {
                // debug output is not printed
            }

            override fun i(tag: String, msg: String) {
                LogUtil.i(tag, msg)
            }

            override fun e(tag: String, msg: String, e: Exception?) {
                LogUtil.e(tag, msg, e)
            }
        })
    }
}

private fun dispatchPluginEvent(plugin: MonitorPlugin, event: MonitorEvent) {
    // Pairs not listed here are ignored, because no when has an else branch; for example, a
    // LeakStat from CoroutineResultUtil goes nowhere.
    when(plugin) {
        is CoroutineResultUtil -> {
            when(event) {
                is ANRStat -> reportANR(event)
                is BlockStat -> reportUiBlock(event)
            }
        }
        is ChatRoomMediaRequest -> {
            when(event) {
                is LargeBitmapStat -> logLargeBitmap(event)
            }
        }
        is Lazy -> {
            when(event) {
                is LeakStat -> reportMemoryLeak(event)
            }
        }
    }
}

/**
 * Large bitmap stats are only logged; they are not sent as a stat event, written to the log file
 * or uploaded.
 */
fun logLargeBitmap(stat: LargeBitmapStat) {
    LogUtil.i("tag_apm", "large bitmap = $stat")
}

fun reportMemoryLeak(stat: LeakStat) {
    // Each report starts its own coroutine on the IO dispatcher, so the caller returns at once and
    // the mapping, reporting and log writing happen later.
    CoroutineScope(Dispatcher.getIO()).launch {
        val mapData = stat.toMap()
        val baseStatEvent =
            APMStatEvent(APMStatEvent.Action.MEMORY_LEAK)
        baseStatEvent.putAllAsync(mapData)
        baseStatEvent.reportAsync()

        // One timestamp labels both the split log lines and the written entry, so the two can be
        // matched.
        val timestamp = System.currentTimeMillis()
        LogUtil.splitLog(mapData.toString()).forEach {
            LogUtil.i("tag_apm", "memory leak($timestamp) = ${it}")
        }
        logManager().writeLog("memory leak($timestamp)", mapData.toJson().toString())
        // The upload is requested only after writeLog, so the entry written just above is already
        // in the log when the upload is asked for.
        logManager().uploadLog(UploadLogType.FIVE_DAY)
    }
}

fun reportANR(stat: ANRStat) {
    CoroutineScope(Dispatcher.getIO()).launch {
        val mapData = stat.toMap()
        // boot_offset is the stat's timestamp minus the app start time, kept as text; for example,
        // 15000 and 12000 give "3000". It is added together with cur_activity before the event is
        // built, so both keys are reported and logged.
        mapData["boot_offset"] = (stat.timestamp - App.instance.startTime).toString()
        mapData["cur_activity"] = AppUtil.getCurrentActivityName()
        val baseStatEvent = APMStatEvent(APMStatEvent.Action.ANR)
        baseStatEvent.putAllAsync(mapData)
        baseStatEvent.reportAsync()
        val timestamp = System.currentTimeMillis()
        LogUtil.splitLog(mapData.toString()).forEach {
            LogUtil.i("tag_apm", "anr($timestamp) = ${it}")
        }
        logManager().writeLog("anr($timestamp)", mapData.toJson().toString())
        logManager().uploadLog(UploadLogType.FIVE_DAY)

    }
}

/**
 * Follows the same steps as reportANR without the two extra keys, using the UI_BLOCK action and
 * the "ui block" log label.
 */
fun reportUiBlock(stat: BlockStat) {
    CoroutineScope(Dispatcher.getIO()).launch {
        val mapData = stat.toMap()
        val baseStatEvent = APMStatEvent(APMStatEvent.Action.UI_BLOCK)
        baseStatEvent.putAllAsync(mapData)
        baseStatEvent.reportAsync()
        val timestamp = System.currentTimeMillis()
        LogUtil.splitLog(mapData.toString()).forEach {
            LogUtil.i("tag_apm", "ui block($timestamp) = ${it}")
        }
        logManager().writeLog("ui block($timestamp)", mapData.toJson().toString())
        logManager().uploadLog(UploadLogType.FIVE_DAY)
    }
}
