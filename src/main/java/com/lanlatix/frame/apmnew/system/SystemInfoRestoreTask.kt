/*
 * Reports a system-info snapshot that a previous run saved, if it holds enough samples. run reads
 * the saved JSON string from SystemInfoMonitorPlugin.DataPref and parses it with the plugin's
 * current config. It logs the outcome and hands the record to plugin.reportSnapshot only when
 * sampleCount reaches config.minSamples.
 */
package com.lanlatix.frame.apmnew.system

import app.log2.ApmLogger
import org.json.JSONObject

internal class SystemInfoRestoreTask(
    private val plugin: SystemInfoMonitorPlugin,
) : Runnable {
    override fun run() {
        val snapshotConfig = plugin.config
        val currentRecord = try {
            val json = SystemInfoMonitorPlugin.DataPref.savedData
            // An empty string means nothing was saved, so parsing is skipped and nothing is
            // reported.
            if (json.isNotEmpty()) {
                SystemInfoSnapshot.fromJson(JSONObject(json), snapshotConfig).apply {
                    ApmLogger.logInfo("APM/SystemInfo/Plugin", "restore currentRecord successfully")
                }
            } else {
                null
            }
        } catch (e: Exception) {
            ApmLogger.logError("APM/SystemInfo/Plugin", "restore currentRecord failed", e)
            null
        }
        currentRecord?.let { record ->
            ApmLogger.logInfo(
                "APM/SystemInfo/Plugin",
                "restore last start data, sample count: ${record.sampleCount}, sample duration: ${record.latestSampleTs - record.firstSampleTs}",
            )
            // For example, minSamples 10 reports a record of 10 samples but drops one of 9.
            if (record.sampleCount >= snapshotConfig.minSamples) {
                plugin.reportSnapshot(currentRecord)
            }
        }
    }
}
