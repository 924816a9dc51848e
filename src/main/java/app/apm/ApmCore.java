/*
 * Builds one ApmCore in the nested Holder's static initializer, wiring a BindingViewHolder context
 * to a new ApmCpuDetector and to helper objects that are each built around that same detector.
 * Java runs a class initializer once, on first use of Holder, so construction is lazy and happens
 * under the class-initialization lock. The detector's components are assigned only while its
 * enabled flag is false, and the flag is then set. Last, the context registers itself with the
 * ForegroundWatcher and becomes the core of the instance.
 */
package app.apm;

import monitor.ApiPayload;
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder;
import monitor.CommonConfig;
import monitor.DialogClickListener;
import monitor.DimenUtil;
import monitor.IntervalTask;
import monitor.ViewBinding;
import monitor.ViewBindings2;

import java.util.concurrent.CopyOnWriteArrayList;

import app.foreground.ForegroundWatcher;

import locator.IntSource;

import app.monitor.MonitorState;

import util.HeapUtils;

public final class ApmCore {

  public BindingViewHolder core;

  public boolean initialized;

  public static final class Holder {
    public static final ApmCore INSTANCE;

    static {
      ApmCore apmCore = new ApmCore();
      BindingViewHolder context = new BindingViewHolder();
      ForegroundWatcher foregroundWatcher = context.foregroundWatcher = IntSource.get(ForegroundWatcher.class);
      ApmCpuDetector cpuDetector = new ApmCpuDetector();
      // Both flags start false; the enabled check further down depends on this so the components
      // are assigned once. The attached flag stays false here.
      cpuDetector.attached = false;
      cpuDetector.enabled = false;
      cpuDetector.cpuConfig = foregroundWatcher;
      context.detector = cpuDetector;
      ViewBinding cpuDetectStrategy = new ViewBinding(context.detector);
      ViewBindings2 cpuTimer = new ViewBindings2(context.detector);
      cpuTimer.count = 0;
      ApiPayload cpuMonitor = new ApiPayload(context.detector);
      cpuMonitor.timestamp = 0L;
      cpuMonitor.entries = new CopyOnWriteArrayList<>();
      cpuMonitor.records = new CopyOnWriteArrayList<>();
      cpuMonitor.events = new CopyOnWriteArrayList<>();
      cpuMonitor.helper = new DimenUtil(cpuMonitor);
      // The sampler and its IntervalTask share the same detector instance as every other helper.
      ApmCpuDetector samplerDetector = context.detector;
      DialogClickListener cpuSampler = new DialogClickListener(samplerDetector);
      cpuSampler.useLongInterval = false;
      // Interval is 20 minutes in long mode, 2 minutes otherwise
      cpuSampler.task = new IntervalTask(cpuSampler, cpuSampler.useLongInterval ? 1200000L : 120000L, samplerDetector);
      CommonConfig cpuTracker = new CommonConfig(context.detector);
      ApmCpuDetector apmCpuDetector = context.detector;
      if (!apmCpuDetector.enabled) {
        apmCpuDetector.cpuDetectStrategy = cpuDetectStrategy;
        apmCpuDetector.cpuTimer = cpuTimer;
        apmCpuDetector.cpuMonitor = cpuMonitor;
        apmCpuDetector.cpuSampler = cpuSampler;
        apmCpuDetector.cpuTracker = cpuTracker;
        try {
          // Any failure while creating the reporter is swallowed, which leaves cpuReporter null,
          // yet enabled is still set to true below.
          apmCpuDetector.cpuReporter = HeapUtils.createReporter(MonitorState.application);
        } catch (Throwable ignored) {
        }
        apmCpuDetector.enabled = true;
      }
      // Registration comes only after every detector component has been assigned.
      context.foregroundWatcher.registerListener(context);
      apmCore.core = context;
      INSTANCE = apmCore;
    }
  }
}
