package netstats;

/**
 * Per-app traffic counters.
 */
public interface TrafficCounters {
  /**
   * Marks the start of counter accounting.
   */
  void start();

  /**
   * Total bytes counted for this app since start.
   */
  long getTotalBytes();

  /**
   * Sum of the foreground and background Rx counters.
   */
  long getRxBytes();

  /**
   * Sum of the foreground and background Tx counters.
   */
  long getTxBytes();

  /**
   * Foreground-bucketed bytes.
   */
  long getForegroundBytes();

  /**
   * Background-bucketed bytes.
   */
  long getBackgroundBytes();

  /**
   * Foreground-bucketed Rx counter.
   */
  long getForegroundRxBytes();

  /**
   * Background-bucketed Rx counter.
   */
  long getBackgroundRxBytes();

  /**
   * Foreground-bucketed Tx counter.
   */
  long getForegroundTxBytes();

  /**
   * Background-bucketed Tx counter.
   */
  long getBackgroundTxBytes();

  /**
   * Updates the counters, then sets the bucket that later traffic is attributed to.
   */
  void setForeground(boolean isForeground);
}
