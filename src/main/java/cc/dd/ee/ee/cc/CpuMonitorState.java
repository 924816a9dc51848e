/*
 * Plain holder of mutable public state for CPU monitoring: an enable flag, start and sample/report
 * timestamps, an atomic start flag, configuration objects, a sampler, a sampling interval and the
 * CpuStatsCollector, with no behaviour of its own.
 */
package cc.dd.ee.ee.cc;

import app.foreground.EmptyListener;

import webview.config.MonitorConfig;

import helper.HelperConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import sampler.Sampler;

public final class CpuMonitorState extends EmptyListener {
    public boolean enabled;
    public long startTime;
    public AtomicBoolean started;
    public MonitorConfig config;
    public long lastSampleTime;
    public long lastReportTime;
    public HelperConfig helperConfig;
    public Sampler sampler;
    public long sampleInterval;
    public CpuStatsCollector collector;
}
