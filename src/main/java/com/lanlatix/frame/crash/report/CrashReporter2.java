/*
 * Holds crash-report state, a start time and a report sink callback, in one instance that the
 * nested holder creates eagerly when it is first loaded.
 */
package com.lanlatix.frame.crash.report;

import java.util.LinkedHashMap;

import analytics.CrashAnalytics.CrashReportSink;

/**
 * 崩溃上报的单例状态：回调与起始时间。
 */
public final class CrashReporter2 {
    public long startTime;
    public CrashReportSink callback;


    public static final class SingletonHolder {
        public static final CrashReporter2 INSTANCE;

        static {
            CrashReporter2 reporter = new CrashReporter2();
            new LinkedHashMap();
            INSTANCE = reporter;
        }
    }
}
