/*
 * Holds the CPU monitoring components that ApmCore assigns and controls a CloseableImage detector.
 * startCpuDetection stores and starts a detector only when attached and enabled are both true.
 * setCpuMonitoring then passes a monitoring flag on to that detector under the object's lock.
 */
package app.apm;

import loader.BubbleImageLoader;

import app.foreground.ForegroundWatcher;

import monitor.ApiPayload;
import monitor.DialogClickListener;
import monitor.ViewBinding;
import monitor.ViewBindings2;
import monitor.CommonConfig;

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.AppHolder;

import feedback.FreeGiftFeedbackBinding;

import config.HelperConfig;

public final class ApmCpuDetector {

  public boolean enabled;

  public boolean attached;

  public ForegroundWatcher cpuConfig;

  public ViewBinding cpuDetectStrategy;

  public ApiPayload cpuMonitor;

  public ViewBindings2 cpuTimer;

  public boolean active;

  public DialogClickListener cpuSampler;

  public BubbleImageLoader cpuState;

  public CommonConfig cpuTracker;

  public CloseableImage detector;

  public HelperConfig cpuReporter;

  public synchronized final void setCpuMonitoring(boolean monitoring) {
    CloseableImage current = detector;
    if (current != null && attached) {
      // A repeated call with the same value returns early, so setMonitoring only sees changes.
      // With no detector or while not attached, nothing is recorded.
      if (active ==  monitoring) {
        return;
      }
      active = monitoring;
      current.setMonitoring(monitoring);
    }
  }

  public final void startCpuDetection(CloseableImage detector) {
    if (attached && enabled) {
      this.detector = detector;
      // The second argument is true when no watcher is set or the app is not in the foreground.
      detector.start(cpuState, cpuConfig == null || !cpuConfig.isForeground());
      if (AppHolder.isDebug) {
        FreeGiftFeedbackBinding.log("APM-CPU", "change cpu exception detect state: " + this.detector);
      }
    }
  }
}
