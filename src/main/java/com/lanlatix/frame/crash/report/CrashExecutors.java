/*
 * Provides one scheduled executor with two core threads, shared across the crash module and
 * created when the class first loads.
 */
package com.lanlatix.frame.crash.report;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Crash 模块共享调度器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CrashExecutors {
    public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
}
