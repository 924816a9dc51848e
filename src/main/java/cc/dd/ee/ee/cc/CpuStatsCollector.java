/*
 * Keeps CPU and wait statistics in three name-keyed maps, one per resource type ordinal (0
 * process, 1 thread, 2 system). Callers feed samples through the static accumulate, then store the
 * returned record with putStats and fetch it again with getStats. expireAndReport sweeps one map,
 * removes records older than the configured expiry, and turns each into a CpuReport of averages
 * and maxima. That report is dispatched and uploaded as JSON.
 */
package cc.dd.ee.ee.cc;

import app.foreground.EmptyListener;

import app.sampling.config.SamplingConfig;

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeConfig;

import common.CommonConfig;

import webview.config.MonitorConfig;

import debug.DebugFlags;

import debuglog.DebugLog;

import dispatch.ReportDispatcher;

import helper.HelperConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import applog.Logger;

import org.json.JSONObject;

import upload.Uploader;

/**
 * 负责聚合统计，并在过期时上报
 */
public final class CpuStatsCollector extends EmptyListener {

    public MonitorConfig config;

    public HashMap<String, ResourceStats> processStats;

    public HashMap<String, ResourceStats> threadStats;

    public HelperConfig reporter;

    public HashMap<String, ResourceStats> systemStats;

    public AtomicBoolean started;

    /**
     * 累加统一逻辑
     */
    public static ResourceStats accumulate(ResourceStats.ResourceType resourceType, ResourceStats resourceStats, double cpuUtil, double waitUtil) {
        // With no existing record, a fresh one starts its window at the current time, which expiry
        // is later measured from. It is returned but not stored in any map, so it is only kept if
        // the caller passes it to putStats.
        if (resourceStats == null) {
            long nowMs = System.currentTimeMillis();
            resourceStats = new ResourceStats();
            resourceStats.type = resourceType;
            resourceStats.startTime = nowMs;
            resourceStats.sampleCount = 0;
            CommonConfig.getInstance();
            resourceStats.processName = CommonConfig.getProcessName();
        }

        // A negative reading counts as missing, yet one valid reading is enough to count the
        // sample. For example, cpuUtil 0.3 with waitUtil -1 raises sampleCount by one but adds
        // only to cpuSum.
        if (cpuUtil >= 0 || waitUtil >= 0) {
            resourceStats.sampleCount++;
        }

        // 使用两个指标分别记录
        // cpu 时间
        // cpu 等待时间

        if (!(waitUtil < 0)) {
            resourceStats.waitSum += waitUtil;
        }

        if (!(cpuUtil < 0)) {
            resourceStats.cpuSum += cpuUtil;
        }

        // Maxima are compared without the negative check that guards the sums.
        if (resourceStats.cpuMax < cpuUtil) {
            resourceStats.cpuMax = cpuUtil;
        }
        if (resourceStats.waitMax < waitUtil) {
            resourceStats.waitMax = waitUtil;
        }
        return resourceStats;
    }

    /**
     * 获取指定的统计信息
     */
    public final ResourceStats getStats(ResourceStats.ResourceType resourceType, String name) {
        // Ordinal 0 reads processStats, 1 threadStats and 2 systemStats; any other ordinal, or an
        // unknown name, gives null.
        int ordinal = resourceType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return null;
                }
                return systemStats.get(name);
            }
            return threadStats.get(name);
        }
        return processStats.get(name);
    }

    /**
     * 将统计结果加入统计列表
     */
    public final void putStats(ResourceStats.ResourceType resourceType, String name, ResourceStats resourceStats) {
        // Uses the same ordinal mapping as getStats; an existing entry under the name is replaced,
        // and ordinals above 2 store nothing.
        int ordinal = resourceType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    systemStats.put(name, resourceStats);
                }
            } else {
                threadStats.put(name, resourceStats);
            }
        } else {
            processStats.put(name, resourceStats);
        }
    }

    /**
     * 处理过期数据
     */
    public final void expireAndReport(ResourceStats.ResourceType resourceType, SamplingConfig samplingConfig) {
        // A single timestamp is taken for the whole sweep, so every record is judged against the
        // same instant.
        long nowMs = System.currentTimeMillis();
        int ordinal = resourceType.ordinal();
        Iterator<Map.Entry<String, ResourceStats>> iterator;

        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    iterator = null;
                } else {
                    iterator = systemStats.entrySet().iterator();
                }
            } else {
                iterator = threadStats.entrySet().iterator();
            }
        } else {
            iterator = processStats.entrySet().iterator();
        }

        if (iterator == null) return;

        // 遍历所有结果
        while (iterator.hasNext()) {
            ResourceStats resourceStats = iterator.next().getValue();

            // 未过期则继续
            if (nowMs - resourceStats.startTime <= this.config.expireSeconds * 1000L) {
                continue;
            }

            // Removing through the iterator keeps the HashMap traversal valid. Afterwards getStats
            // returns null for this name, so the next accumulate starts a new window.
            iterator.remove();

            // Both averages divide by the same sample count; for example, cpuSum 1.5 over 3
            // samples gives cpuAvg 0.5. A record with zero samples has zero sums, so the double
            // division yields NaN rather than throwing.
            double sampleCount = resourceStats.sampleCount;
            double cpuAvg = resourceStats.cpuSum / sampleCount;
            double cpuMax = resourceStats.cpuMax;

            double waitAvg = resourceStats.waitSum / sampleCount;
            double waitMax = resourceStats.waitMax;

            if (MultiTypeConfig.debug) {
                resourceStats.toString();
                Logger.LogImpl logger = Logger.impl;
                resourceType.toString();
            }

            String processName = resourceStats.processName;

            // 生成 CPU 上报消息
            CpuReport report = new CpuReport(0);
            // Foreground starts as true and stays true if the appState lookup below throws.
            report.foreground = true;
            report.category = "cpu";
            report.resourceType = resourceType;
            report.processName = processName;
            report.cpuAvg = cpuAvg;
            report.cpuMax = cpuMax;
            report.waitAvg = waitAvg;
            report.waitMax = waitMax;
            report.samplingConfig = samplingConfig;

            try {
                report.foreground = this.reporter.appState.isForeground();
            } catch (Throwable ignored) {
            }

            // 立即上报
            if (DebugFlags.enabled) {
                DebugLog.log(new String[]{"Receive:ProcessCpuData"});
            }
            // The report is dispatched in-process first and then uploaded as JSON. A null JSON
            // object skips the upload, and any failure while building or uploading is swallowed,
            // so the loop continues with the remaining records.
            ReportDispatcher.dispatch(report);

            // 上报 JSON 数据
            try {
                JSONObject data = report.toJson();
                if (data != null) {
                    Uploader.instance.upload(data.toString());
                }
            } catch (Throwable ignored) {
            }
        }

    }

}
