/*
 * Re-sends a crash report saved earlier as JSON: it parses it into a map, marks it as not a first
 * report, and passes both the map and the raw JSON to the listener.
 */
package com.lanlatix.frame.crash.report;

import android.util.Log;

import com.lanlatix.frame.data.json.GsonExtKt;

import java.util.Map;


/**
 * 上报上一次保存的崩溃数据，完成后清空缓存。
 */
public final class ExistingCrashReportTask implements Runnable {

    public final String reportJson;
    public final CrashReportConfig.CrashListener crashReporter;


    public ExistingCrashReportTask(String json, CrashReportConfig.CrashListener crashReporter) {
        this.reportJson = json;
        this.crashReporter = crashReporter;
    }

    @Override
    public final void run() {
        try {
            Map<String, String> report = GsonExtKt.getGson().fromJson(reportJson, Map.class);
            report.put("crash_report_first", "false");
            if (null != crashReporter) {
                crashReporter.onReport(report);
                crashReporter.uploadLog(reportJson);
            }
        } catch (Exception e) {
            Log.e("CrashReporter", "reportExistCrash, e:" + e);
        } finally {
            // The saved JSON is cleared in all cases, even after a parse failure or with no
            // listener, so the same data is never sent twice.
            CrashPref.INSTANCE.setCrashReportJson("");
        }
    }
}
