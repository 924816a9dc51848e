/*
 * Reports a Java crash through CrashReporter.reportJavaCrash with the listener, then always passes
 * the same thread and throwable to the fallback handler if one was given.
 */
package com.lanlatix.frame.crash.report;

import androidx.annotation.NonNull;


/**
 * 先上报 Java 崩溃，再交给原有的异常处理器。
 */
public final class XCrashUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final CrashReportConfig.CrashListener crashReporter;
    public final Thread.UncaughtExceptionHandler fallbackHandler;

    public XCrashUncaughtExceptionHandler(CrashReportConfig.CrashListener crashReporter, Thread.UncaughtExceptionHandler fallbackHandler) {
        this.crashReporter = crashReporter;
        this.fallbackHandler = fallbackHandler;
    }

    @Override
    public final void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        try {
            CrashReporter.reportJavaCrash(t, e, crashReporter);
        } catch (Exception ex) {
            CrashReporter.getLogger().e("XCrashInit", ex.getMessage(), null);
        } finally {
            if (fallbackHandler != null) {
                fallbackHandler.uncaughtException(t, e);
            }
        }
    }
}
