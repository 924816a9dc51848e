/*
 * Samples this process's CPU use on a timer. Each run recomputes the collection and per-thread
 * intervals from config, picking foreground or background values through ProcessMonitor's shared
 * instance, and proceeds only once the collection interval has passed. A sampling round reads
 * process and total CPU time around a 360 ms sleep. It folds the usage ratio and per-core speed
 * into the collector's per-mode, per-scene stats, then lets each mode expire and report. When the
 * thread interval has also passed, it takes per-thread snapshots at both ends and dispatches a
 * report of each thread's share.
 */
package monitor.cpu;

import cputime.CpuTimeReader;
import cputime.ThreadCpuUsage;

import app.monitor.MonitorState;

import app.sampling.config.SamplingConfig;

import app.battery2.CommonConfig;

import app.apm.ThreadCpuSnapshot;

import cc.dd.ee.ee.cc.CpuMonitorState;
import cc.dd.ee.ee.cc.CpuReport;
import cc.dd.ee.ee.cc.CpuStatsCollector;
import cc.dd.ee.ee.cc.ResourceStats;

import android.util.Pair;

import coin.CoinItem;

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.DebugConfig;

import helper.HelperConfig;

import history.ThreadCpuHistory;

import logging.DebugLogger;

import feedback.FreeGiftFeedbackBinding;

import report.ReportDispatcher;

import stats.ThreadCpuStats;

import timer.PeriodicTask;

import utils.HeapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SampleTimer extends PeriodicTask {
    /**
     * Read and written on every run: intervals, last-run times, the enabled flag, config,
     * collector and monitor.
     */
    public final CpuMonitorState state;

    public SampleTimer(CpuMonitorState cpuMonitorState) {
        // The real collection and thread intervals are recomputed on each run; these two 30000 ms
        // values (30 seconds) set only the task's own timing.
        super(30000L, 30000L);
        state = cpuMonitorState;
    }

    @Override
    public final void run() {
        if (MonitorState.sdkEnabled) {
            long lastCollectTime = state.lastCollectTime;
            FreeGiftFeedbackBinding.Companion companion = FreeGiftFeedbackBinding.Companion;
        }
        CpuMonitorState cpuMonitorState = state;
        // The collection interval in ms is the foreground or background setting in seconds times
        // 1000; for example, 60 gives 60000. The cast to long before multiplying avoids int
        // overflow, and lastCollectTime holds this interval.
        cpuMonitorState.lastCollectTime = ((long) (ProcessMonitor.InstanceHolder.INSTANCE.isAnyProcessForeground() ? cpuMonitorState.config.foregroundCollectInterval : cpuMonitorState.config.backgroundCollectInterval)) * 1000L;
        // The per-thread sampling interval in ms, held in lastReportTime.
        cpuMonitorState.lastReportTime = cpuMonitorState.config.threadCollectInterval * 1000L;
        long currentTimeMillis = System.currentTimeMillis();
        // reportIntervalMs keeps the time of the last due run. With a 60000 ms interval, a call
        // 59000 ms after it does nothing, and a call 61000 ms after it proceeds and moves the mark
        // to now.
        if (currentTimeMillis - cpuMonitorState.reportIntervalMs > cpuMonitorState.lastCollectTime) {
            cpuMonitorState.reportIntervalMs = currentTimeMillis;
            // A set enabled flag skips sampling this round. Because the flag is cleared at the end
            // of this branch and starts true, the first due run only clears it and the next due
            // run samples.
            if (!cpuMonitorState.enabled) {
                long sampleStart = System.currentTimeMillis();
                long processCpuStart = CpuTimeReader.processCpuTime();
                long totalCpuStart = CpuTimeReader.totalCpuTime();
                HashMap threadsBefore = new HashMap();
                HashMap threadsAfter = new HashMap();
                boolean sampleThreads;
                // Thread snapshots are taken only when more than the thread interval has passed
                // since startTime, which then moves to now.
                if (sampleStart - cpuMonitorState.startTime > cpuMonitorState.lastReportTime) {
                    cpuMonitorState.startTime = sampleStart;
                    HeapUtils.readThreadStats(android.os.Process.myPid(), threadsBefore);
                    sampleThreads = true;
                } else {
                    sampleThreads = false;
                }
                // Short window between the two CPU time readings.
                try {
                    Thread.sleep(360L);
                } catch (InterruptedException unused) {
                }
                if (sampleThreads) {
                    HeapUtils.readThreadStats(android.os.Process.myPid(), threadsAfter);
                }
                long processCpuEnd = CpuTimeReader.processCpuTime();
                long totalCpuDelta = CpuTimeReader.totalCpuTime() - totalCpuStart;
                double usageRatio = -1.0d;
                // The ratio is process CPU time over total CPU time in the window, for example 9
                // over 300 gives 0.03. It stays -1 when the total did not advance, which also
                // avoids dividing by zero.
                if (totalCpuDelta > 0) {
                    usageRatio = ((float) processCpuEnd - processCpuStart) / totalCpuDelta;
                }
                // Speed is the process CPU delta times 1000, divided by elapsed wall milliseconds
                // and then by core count. For example, delta 9 over 360 ms on 8 cores gives 9000 /
                // 360 / 8 = 3.125.
                double processCpuDelta = ((double) processCpuEnd - processCpuStart) * 1000.0d;
                double cpuTimePerMs = processCpuDelta / ((double) (System.currentTimeMillis() - sampleStart));
                double coreCount = CpuTimeReader.coreCount();
                double speedPerCore = cpuTimePerMs / coreCount;
                if (MonitorState.sdkEnabled) {
                    String.valueOf(processCpuDelta);
                    System.currentTimeMillis();
                    CpuTimeReader.coreCount();
                    FreeGiftFeedbackBinding.Companion companion = FreeGiftFeedbackBinding.Companion;
                }
                if (MonitorState.sdkEnabled) {
                    FreeGiftFeedbackBinding.Companion companion = FreeGiftFeedbackBinding.Companion;
                }
                try {
                    CoinItem coinItem = cpuMonitorState.monitor.coinItem;
                    if (coinItem.active) {
                        System.currentTimeMillis();
                        HelperConfig helperConfig = coinItem.owner;
                        helperConfig.handler.getClass();
                        helperConfig.handler.getClass();
                    }
                } catch (Throwable unused2) {
                }
                SamplingConfig samplingConfig;
                // A failed lookup leaves the config null; it is still passed to expireAndReport
                // and to the thread report.
                try {
                    samplingConfig = cpuMonitorState.monitor.currentSamplingConfig();
                } catch (Throwable unused3) {
                    samplingConfig = null;
                }
                // Aggregation happens only after the collector is started, and the flag is read
                // again before each locked section.
                if (cpuMonitorState.collector.started.get()) {
                    CpuStatsCollector collector = cpuMonitorState.collector;
                    if (collector.started.get()) {
                        CommonConfig.getInstance().getClass();
                        // Concatenation forces a string, so a null scene becomes the key "null".
                        String scene = "" + CommonConfig.currentScene();
                        if (DebugConfig.enabled) {
                            FreeGiftFeedbackBinding.Companion companion = FreeGiftFeedbackBinding.Companion;
                        }
                        // The class lock makes each mode's read, accumulate and store a single
                        // step with respect to other code locking that class.
                        synchronized (CpuStatsCollector.class) {
                            // Each sample updates two buckets for the scene: FRONT or BACK by
                            // current foreground state, plus MIX regardless of state.
                            ResourceStats.Mode mode = ProcessMonitor.InstanceHolder.INSTANCE.isAnyProcessForeground() ? ResourceStats.Mode.FRONT : ResourceStats.Mode.BACK;
                            ResourceStats previousStats = collector.getStats(mode, scene);
                            ResourceStats updatedStats = CpuStatsCollector.accumulate(mode, previousStats, usageRatio, speedPerCore);
                            collector.putStats(mode, scene, updatedStats);
                            if (DebugConfig.enabled) {
                                updatedStats.toString();
                                FreeGiftFeedbackBinding.Companion companion = FreeGiftFeedbackBinding.Companion;
                            }
                            collector.putStats(ResourceStats.Mode.MIX, scene, CpuStatsCollector.accumulate(ResourceStats.Mode.MIX, collector.getStats(ResourceStats.Mode.MIX, scene), usageRatio, speedPerCore));
                        }
                    }
                    // FRONT, BACK and MIX are passed to expireAndReport in that order under the
                    // same class lock, each with the current sampling config.
                    CpuStatsCollector expiringCollector = cpuMonitorState.collector;
                    if (expiringCollector.started.get()) {
                        synchronized (CpuStatsCollector.class) {
                            expiringCollector.expireAndReport(ResourceStats.Mode.FRONT, samplingConfig);
                            expiringCollector.expireAndReport(ResourceStats.Mode.BACK, samplingConfig);
                            expiringCollector.expireAndReport(ResourceStats.Mode.MIX, samplingConfig);
                        }
                    }
                }
                ThreadCpuHistory.Holder.INSTANCE.getClass();
                if (sampleThreads) {
                    // Shares are divided by this process CPU delta, so the thread step is skipped
                    // when it is not positive or when either snapshot map is empty.
                    float f = ((float) processCpuEnd) - ((float) processCpuStart);
                    if (!threadsBefore.isEmpty() && !threadsAfter.isEmpty() && f > 0.0f) {
                        LinkedList threadUsages = new LinkedList();
                        LinkedList cpuValues = new LinkedList();
                        // Only keys from the first snapshot are walked, and the name must match in
                        // both. A thread that ended or was renamed between reads is dropped, and
                        // one started between reads is never seen.
                        for (Map.Entry entry : (Set<Map.Entry>) threadsBefore.entrySet()) {
                            ThreadCpuSnapshot threadInfo = (ThreadCpuSnapshot) entry.getValue();
                            if (threadInfo != null) {
                                ThreadCpuSnapshot threadInfo2 = (ThreadCpuSnapshot) threadsAfter.get(entry.getKey());
                                if (threadInfo2 != null && threadInfo2.threadName.equals(threadInfo.threadName)) {
                                    // This is the thread's share of the process delta, for example
                                    // 3 of 9 gives 0.3333. Zero shares are left out, and
                                    // formatting with Locale.US keeps a dot as the decimal
                                    // separator, so Double.valueOf can parse the rounded text.
                                    double threadShare = ((double) threadInfo2.cpuTime - threadInfo.cpuTime) / f;
                                    if (threadShare != 0.0d) {
                                        threadUsages.add(new ThreadCpuUsage(threadInfo2.threadName, Double.valueOf(String.format(Locale.US, "%.4f", new Object[]{Double.valueOf(threadShare)}))));
                                        cpuValues.add(new ThreadCpuStats.CpuValue(Double.valueOf(String.format(Locale.US, "%.4f", new Object[]{Double.valueOf(threadShare)}))));
                                    }
                                }
                            }
                        }
                        if (!threadUsages.isEmpty()) {
                            // The values are sorted largest first, compared at hundredth
                            // precision; threadUsages stays in map iteration order.
                            Collections.sort(cpuValues, new ValueDescComparator());
                            synchronized (ThreadCpuHistory.Holder.INSTANCE) {
                                Long now = System.currentTimeMillis();
                                new Pair(now, cpuValues);
                            }
                            // The thread report is sent only when thread reporting is on in
                            // config. Its overall rate and speed fields are set to -1, and the
                            // per-thread shares go in threadUsages.
                            if (cpuMonitorState.config.threadReportEnabled) {
                                // Foreground state is read again here, so the mode reflects the
                                // time of the report rather than the time of aggregation.
                                ResourceStats.Mode mode = ProcessMonitor.InstanceHolder.INSTANCE.isAnyProcessForeground() ? ResourceStats.Mode.FRONT : ResourceStats.Mode.BACK;
                                CommonConfig.getInstance().getClass();
                                String threadScene = CommonConfig.currentScene();
                                CpuReport cpuReport = new CpuReport(0);
                                cpuReport.usageRate = -1.0d;
                                cpuReport.maxUsageRate = -1.0d;
                                cpuReport.speed = -1.0d;
                                cpuReport.maxSpeed = -1.0d;
                                cpuReport.reportable = true;
                                cpuReport.type = "cpu";
                                // A new ArrayList is built from the usages so the report holds its
                                // own list.
                                cpuReport.threadUsages = new ArrayList(threadUsages);
                                cpuReport.mode = mode;
                                cpuReport.scene = threadScene;
                                cpuReport.samplingConfig = samplingConfig;
                                // type is set before the switch is read, so if reading the switch
                                // throws, the report still goes out as cpu_thread with reportable
                                // true.
                                try {
                                    cpuReport.type = "cpu_thread";
                                    cpuReport.reportable = cpuMonitorState.monitor.reportSwitch.isEnabled();
                                } catch (Throwable unused4) {
                                }
                                if (MonitorState.sdkEnabled) {
                                    DebugLogger.log(new String[]{"Receive:ThreadCpuData"});
                                }
                                ReportDispatcher.dispatch(cpuReport);
                            }
                        }
                    }
                }
                ProcessMonitor.InstanceHolder.INSTANCE.getClass();
            }
            // Cleared on every due run, whether or not this round sampled.
            cpuMonitorState.enabled = false;
        }
    }
}
