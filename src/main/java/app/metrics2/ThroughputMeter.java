package app.metrics2;

import app.sampling.Sample;
import app.telemetry.Telemetry;

/**
 * A {@link ThroughputMeter} tracks how many spans were recorded and how much time they covered,
 * and reports both as per-minute rates when a period is flushed.
 * <p>
 * While the meter is held, elapsed time is reported to {@link Telemetry.Reporter} whenever the
 * meter is enabled, disabled or flushed, and when it is finally released.
 */
public abstract class ThroughputMeter<T extends Sample> extends MeterBase<T> {
  public int eventCount;
  public long startTime;
  public long activeTime;
  public volatile int activeDepth = 0;
  
  public ThroughputMeter(String name) {
    super(name);
  }
  
  public abstract void addActiveTime(T m, long duration);
  public abstract void onRates(double activeRate, double eventRate);
  
  /**
   * Use to indicate that the meter is being used during the (start, end) time range
   */
  @Override
  public final void recordSpan(T m, long start, long end) {
    ++eventCount;
    // The sample's start time is a lower bound for the span, and it is also the base passed to
    // addActiveTime.
    start = Math.max(m.startTime, start);
    // a positive sample end time caps the span
    end = (m.endTime <= 0 || end < m.endTime) ? end : m.endTime;
    this.addActiveTime(m, (long)(end - m.startTime));
    long delta = end - start;
    // Spans that are empty or inverted after clamping are counted but add no time.
    if (delta > 0) { this.activeTime += delta; }
  }

  @Override public final void enable() {
    if (this.activeDepth > 0) {
      long currentTime = System.currentTimeMillis();
      long delta = currentTime - this.startTime;

      // The event carries the state held before this call, covering the time since startTime.
      Telemetry.Reporter.instance.report(new RateEvent(this, enabled, delta));

      this.startTime = currentTime;
    }
    enabled = true;
  }

  @Override public final void disable() {
    // A startTime of -1 after release marks the meter as not held, so nothing is reported.
    if (this.activeDepth > 0 && this.startTime > 0) {
      long currentTime = System.currentTimeMillis();
      long delta = currentTime - this.startTime;

      Telemetry.Reporter.instance.report(new RateEvent(this, enabled, delta));

      this.startTime = currentTime;
    }
    enabled = false;
  }

  @Override public final void flush(long currentTime, long delta) {

    if (this.activeDepth > 0 && this.startTime > 0) {
      long currentTime2 = System.currentTimeMillis();
      long delta2 = currentTime2 - this.startTime;

      Telemetry.Reporter.instance.report(new RateEvent(this, enabled, delta2));

      this.startTime = currentTime2;
    }

    super.flush(currentTime, delta);

    long currentTime2 = System.currentTimeMillis();
    // The rates are measured in milliseconds since periodStart.
    delta = currentTime2 - this.periodStart;

    onRates((double) this.activeTime / (double) delta * 60000.0, this.eventCount / (double) delta * 60000.0);
    this.eventCount = 0;
    this.activeTime = 0L;
  }

  public final synchronized void release() {
   this.activeDepth--;
   // Time is reported only when the last holder releases.
   if (this.activeDepth == 0) {
     long currentTime = System.currentTimeMillis();
     long delta = currentTime - this.startTime;

     Telemetry.Reporter.instance.report(new RateEvent(this, enabled, delta));

     this.startTime = -1;
   }
  }
}
