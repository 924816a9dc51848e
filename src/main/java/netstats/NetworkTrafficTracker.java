/*
 * Tracks how many bytes this app's UID has used over Wi-Fi and mobile since start(), split by
 * whether the app was marked foreground. start() takes baseline {bytes, packets} snapshots through
 * readUsage. Each getter then calls the synchronized updateCounters, which re-reads both networks
 * at most once per second, adds the byte deltas to the foreground or background counters and
 * replaces the snapshots. setForeground runs on the telemetry executor and flushes pending traffic
 * into the current state before switching it. Getters called before start() return unchanged
 * counters, because updateCounters returns early while lastUpdateTime is -1.
 */
package netstats;

import app.monitor.MonitorState;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;

import telemetry.Telemetry;

import feedback.FreeGiftFeedbackBinding;

public final class NetworkTrafficTracker implements TrafficCounters {
  /**
   * Minimum gap between two updates. A call that comes sooner returns without querying, so getters
   * can return values up to this old.
   */
  private static final long UPDATE_INTERVAL_MS = 1000;
  /**
   * Resolved lazily in readUsage from the package manager, and -1 means not yet known. If the
   * lookup fails, it stays -1 and is retried for each bucket.
   */
  public int appUid = -1;
  /**
   * Both snapshots are null until start(). They are replaced only after a successful update, so
   * each delta is measured from the previous good reading.
   */
  public long[] mobileSnapshot; // [bytes, packets]
  public long[] wifiSnapshot;   // [bytes, packets]
  /**
   * Volatile because setForeground writes it on the executor thread, while updateCounters may run
   * on any caller's thread.
   */
  public volatile boolean foreground;
  /**
   * Elapsed-realtime milliseconds of the last successful update. It is -1 until start(), which
   * keeps updateCounters away from the null snapshots.
   */
  public long lastUpdateTime = -1;
  // Rx counters accumulate mobile traffic, Tx counters Wi-Fi traffic (bytes in both directions).
  public volatile long foregroundRxBytes;
  public volatile long backgroundRxBytes;
  public volatile long foregroundTxBytes;
  public volatile long backgroundTxBytes;
  /**
   * Looked up on the first readUsage call and reused after that.
   */
  public NetworkStatsManager statsManager;
  /**
   * Makes start() take its baselines once; later calls do nothing.
   */
  public boolean started;
  /**
   * Set by readUsage when the summary query throws. updateCounters clears it before its two reads
   * and drops the update if either read set it.
   */
  private boolean queryFailed;

  // Returns {bytes, packets} used by this app on the given network type.
  @RequiresApi(api = Build.VERSION_CODES.M)
  public final long[] readUsage(int networkType) {
    Context context = MonitorState.application;
    // The manager is fetched only while no cached instance is held.
    if (statsManager == null) {
      statsManager = (NetworkStatsManager) context.getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
    }
    // Without the service there is nothing to read, so both totals are zero. This path does not
    // set queryFailed.
    if (statsManager == null) {
      return new long[]{0, 0};
    }

    long totalBytes = 0;
    long totalPackets = 0;
    // One Bucket is reused for every iteration; each getNextBucket call overwrites its fields.
    NetworkStats.Bucket bucket = BucketFactory.newBucket();
    NetworkStats queryStats = null;
    try {
      queryStats = NetworkStatsQuerier.querySummary(statsManager, networkType);
    } catch (Exception e) {
      queryFailed = true;
    }
    while (queryStats != null && queryStats.hasNextBucket()) {
      NetworkStatsBucketReader.advanceBucket(queryStats, bucket);
      final int uid = bucket.getUid();
      // The app's UID is looked up only while it is unknown. Once set, later buckets and calls
      // skip the package manager.
      if (appUid == -1) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
          PackageInfo pkgInfo = pm.getPackageInfo(
              context.getApplicationContext().getPackageName(),
              PackageManager.GET_META_DATA
          );
          if (pkgInfo != null) {
            appUid = pkgInfo.applicationInfo.uid;
          }
        } catch (PackageManager.NameNotFoundException e) {
        }
      }
      // Summary buckets span every UID, and only this app's buckets count. Rx and Tx are summed,
      // so a bucket with 300 received and 200 sent bytes adds 500.
      if (appUid == uid) {
        totalBytes += bucket.getRxBytes() + bucket.getTxBytes();
        totalPackets += bucket.getRxPackets() + bucket.getTxPackets();
      }
    }
    // Reached only after the loop has drained every bucket; closing releases the query's
    // resources.
    if (queryStats != null) {
      queryStats.close();
    }
    return new long[]{totalBytes, totalPackets};
  }

  /**
   * Synchronized so concurrent getters and the setForeground task cannot compute deltas from the
   * same snapshot twice.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public final synchronized void updateCounters() {
    long now = SystemClock.elapsedRealtime();
    // Skips the update if less than a second has passed or start() has not run. Example: last
    // update at 10000 ms and now 10600 returns early, while now 11000 proceeds.
    if (now - lastUpdateTime < UPDATE_INTERVAL_MS || lastUpdateTime == -1) {
      return;
    }

    // Cleared first, so only failures from these two reads are seen.
    queryFailed = false;
    long[] wifiNow = readUsage(ConnectivityManager.TYPE_WIFI);
    long[] mobileNow = readUsage(ConnectivityManager.TYPE_MOBILE);
    // On failure nothing changes, including lastUpdateTime. The next call retries, and its delta
    // spans the whole gap since the last good reading.
    if (queryFailed) {
      return;
    }
    // The query covers all time, so readings are cumulative totals. Subtracting the previous
    // snapshot gives traffic since the last update: for example, 7500 now minus 5000 before adds
    // 2500.
    long mobileDeltaBytes = mobileNow[0] - mobileSnapshot[0];
    long mobileDeltaPackets = mobileNow[1] - mobileSnapshot[1];
    mobileSnapshot = mobileNow;
    long wifiDeltaBytes = wifiNow[0] - wifiSnapshot[0];
    long wifiDeltaPackets = wifiNow[1] - wifiSnapshot[1];
    wifiSnapshot = wifiNow;

    if (MonitorState.sdkEnabled) {
      FreeGiftFeedbackBinding.Logger logger = FreeGiftFeedbackBinding.logger;
    }

    // All traffic since the last update goes to whichever state is set now, even if the state
    // changed in between.
    if (foreground) {
      foregroundRxBytes = foregroundRxBytes + mobileDeltaBytes;
      foregroundTxBytes = foregroundTxBytes + wifiDeltaBytes;
    } else {
      backgroundRxBytes = backgroundRxBytes + mobileDeltaBytes;
      backgroundTxBytes = backgroundTxBytes + wifiDeltaBytes;
    }

    if (MonitorState.sdkEnabled) {
      FreeGiftFeedbackBinding.Logger logger = FreeGiftFeedbackBinding.logger;
    }

    lastUpdateTime = now;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final void start() {
    // Repeated calls are ignored, so the baselines are taken only once.
    if (started) {
      return;
    }
    started = true;
    // Setting this enables updateCounters, and it also delays the first delta until a second has
    // passed.
    lastUpdateTime = SystemClock.elapsedRealtime();
    // Baselines for later deltas, so traffic from before start() is not counted.
    wifiSnapshot = readUsage(ConnectivityManager.TYPE_WIFI);
    mobileSnapshot = readUsage(ConnectivityManager.TYPE_MOBILE);
    if (MonitorState.sdkEnabled) {
      long wifiBytes = wifiSnapshot[0];
      long wifiPackets = wifiSnapshot[1];
      long mobileBytes = mobileSnapshot[0];
      long mobilePackets = mobileSnapshot[1];
      FreeGiftFeedbackBinding.Logger logger = FreeGiftFeedbackBinding.logger;
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getTotalBytes() {
      // Rx and Tx are read after separate update calls. The second call normally returns at once,
      // because the first has just restarted the one-second timer.
      updateCounters();
      long rxBytes = backgroundRxBytes + foregroundRxBytes;
      updateCounters();
      return backgroundTxBytes + foregroundTxBytes + rxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getRxBytes() {
      // Each getter refreshes first, so its value is at most about one update interval old.
      updateCounters();
      return backgroundRxBytes + foregroundRxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getTxBytes() {
      updateCounters();
      return backgroundTxBytes + foregroundTxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getForegroundBytes() {
    // Foreground total is mobile bytes plus Wi-Fi bytes counted while the app was marked
    // foreground.
    updateCounters();
    return foregroundRxBytes + foregroundTxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getBackgroundBytes() {
    updateCounters();
    // Background total is mobile bytes plus Wi-Fi bytes counted while the app was not marked
    // foreground.
    return backgroundRxBytes + backgroundTxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getForegroundRxBytes() {
    updateCounters();
    return foregroundRxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getBackgroundRxBytes() {
    updateCounters();
    return backgroundRxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getForegroundTxBytes() {
    updateCounters();
    return foregroundTxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final long getBackgroundTxBytes() {
    updateCounters();
    return backgroundTxBytes;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final void setForeground(boolean foreground) {
    // The update and the flag change run together on the telemetry executor, so the caller does
    // not wait for the stats query. Traffic up to that update is charged to the old state. If the
    // update is throttled or fails, traffic since the last update is later charged to the new
    // state.
    Telemetry.Reporter.executor.execute(new Runnable() {
      @Override
      public void run() {
        updateCounters();
        NetworkTrafficTracker.this.foreground = foreground;
      }
    });
  }
}
