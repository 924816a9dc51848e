/*
 * Builds the report for a native crash from xcrash's log files and hands it to
 * CrashReporter.collectAndSaveReport with the sink. It keeps the tombstone sections listed in
 * CrashReporter.sectionLabels, then adds tags made by CrashStackParser, the first and last app
 * library in the backtrace, a normalised crashing thread name, and stacks and tags for both the
 * main thread and the crashing thread.
 */
package com.lanlatix.frame.crash.report;

import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import analytics.CrashAnalytics.CrashReportSink;

import xcrash.TombstoneParser;

/**
 * Native 崩溃回调，解析 tombstone 并整理上报数据
 */
public final class NativeCrashCallback {

    public final CrashReportSink reporter;

    public NativeCrashCallback(CrashReportSink crashReporter) {
        reporter = crashReporter;
    }

    /**
     * 处理 Native 崩溃，解析 tombstone 并构建 Map
     *
     * @param logPath   xcrash 日志路径
     * @param emergency xcrash emergency 路径
     */
    public final void onNativeCrash(String logPath, String emergency) throws Exception {
        CrashReporter.getLogger().d("XCrashInit", "log path: " + (logPath != null ? logPath : "(null)") + ", emergency: " + (emergency != null ? emergency : "(null)"));

        CrashReportSink crashReporter = reporter;

        try {
            // 1. 解析 tombstone 文件
            Map<String, String> xcrashParams = new ConcurrentHashMap<>();
            try {
                Map<String, String> tombstones = TombstoneParser.parse(logPath, emergency);
                for (Map.Entry<String, String> e : tombstones.entrySet()) {
                    if (CrashReporter.containsString(e.getKey(), CrashReporter.sectionLabels)) {
                        xcrashParams.put(e.getKey(), e.getValue());
                    }
                }
            } catch (IOException e) {
                CrashReporter.getLogger().e("XCrashInit", e.getMessage(), e);
            }
            if (logPath != null) {
                xcrash.SSSsS_2.SssssSsSss.SS5s(new File(logPath));
            }

            // 2. 解析 native 堆栈
            String backtrace = CrashReporter.getMapValue("backtrace", xcrashParams);
            String nativeTag = CrashStackParser.buildNativeTag(backtrace);
            // Records the first and the last app library in the backtrace.
            String crashLib = CrashStackParser.findCrashLibrary(backtrace, true);
            String crashLib1 = CrashStackParser.findCrashLibrary(backtrace, false);

            xcrashParams.put("crash_lib", crashLib);
            xcrashParams.put("crash_lib1", crashLib1);
            xcrashParams.put("native_tag", nativeTag);

            String crashThreadName = CrashReporter.getMapValue("tname", xcrashParams).trim();

            String formatThreadName;
            try {
                // Normalises names so similar threads group together: "Thread-12" is kept,
                // "Binder:123_4" becomes "Binder", and "pool-3-thread-2" becomes "pool--thread-".
                if (TextUtils.isEmpty(crashThreadName)) {
                    formatThreadName = "";
                } else if (crashThreadName.startsWith("Thread-"))
                    formatThreadName = crashThreadName;
                else if (crashThreadName.startsWith("Binder")) {
                    // Binder 线程统一归为 Binder
                    formatThreadName = "Binder";
                } else {
                    // 去掉其它线程名中的数字
                    formatThreadName = Pattern.compile("[\\d]").matcher(crashThreadName).replaceAll("");
                }
            } catch (Exception e) {
                formatThreadName = "";
            }

            xcrashParams.put("format_thread_name", formatThreadName);
            String javaStack = CrashReporter.getMapValue("java stacktrace", xcrashParams);

            String javaTag = CrashStackParser.buildStackTag(javaStack);
            xcrashParams.put("java_tag", javaTag);

            xcrashParams.put("crash_type", "native");
            xcrashParams.put("crash_thread_name", !TextUtils.isEmpty(crashThreadName) ? crashThreadName : "unknown");
            // "true" marks the first send; ExistingCrashReportTask sets "false" when re-sending.
            xcrashParams.put("crash_report_first", "true");

            // Captures the main thread's stack as it stands when this callback runs.
            Thread thread = Looper.getMainLooper().getThread();
            xcrashParams.put("main_thread_stack", CrashReporter.stackTraceToString(thread.getStackTrace()));
            xcrashParams.put("main_thread_tag", CrashReporter.getTopMethodNames(thread.getStackTrace()));

            // Uses the Java stack from the tombstone if there is one; otherwise it looks up a live
            // thread by the crash thread name, leaving empty strings if none is found.
            if (!TextUtils.isEmpty(javaStack)) {
                xcrashParams.put("crash_thread_stack", javaStack);
                xcrashParams.put("crash_thread_tag", javaTag);
            } else {
                final Thread crashed = CrashReporter.findThreadByName(crashThreadName);
                final String crashThreadStack = crashed != null ? CrashReporter.stackTraceToString(crashed.getStackTrace()) : "";
                xcrashParams.put("crash_thread_stack", crashThreadStack);
                xcrashParams.put("crash_thread_tag", crashed != null ? CrashReporter.getTopMethodNames(crashed.getStackTrace()) : "");
            }

            CrashReporter.collectAndSaveReport(xcrashParams, crashReporter);
            CrashReporter.getLogger().d("XCrashInit", "onCrash callback finished");
        } catch (Throwable e) {
            CrashReporter.getLogger().e("XCrashInit", e.getMessage(), null);
        }
    }
}
