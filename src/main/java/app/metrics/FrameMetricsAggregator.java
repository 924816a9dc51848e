/*
 * Counts frame draw times per activity window as a histogram of whole milliseconds. The
 * constructor picks an implementation by SDK level: below 24 a no-op base that returns null, from
 * 24 one that attaches a listener to each added window. All listeners run on one shared background
 * thread and add into one counters array. Callers read that array with getCounters or swap it out
 * with takeCounters.
 */
package app.metrics;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class FrameMetricsAggregator {

    public final FrameMetricsImpl impl;

    /**
     * No-op fallback used below API 24.
     */
    public static class FrameMetricsImpl {
        public SparseIntArray[] getCounters() {
            return null;
        }

        public SparseIntArray[] takeCounters() {
            return null;
        }

        public SparseIntArray[] removeActivity(Activity activity) {
            return null;
        }

        public void addActivity(Activity activity) {
        }
    }

    @RequiresApi(24)
    public static final class FrameMetricsAggregatorApi24 extends FrameMetricsImpl {
        /**
         * Static, so one thread and handler are shared by every instance; both are created on the
         * first addActivity and are not stopped anywhere in this class.
         */
        public static HandlerThread frameThread;
        public static Handler frameHandler;
        /**
         * Nine slots, one per enabledMask bit, each mapping rounded milliseconds to a frame count;
         * with a mask of 1 only slot 0 is allocated.
         */
        public SparseIntArray[] counters = new SparseIntArray[9];
        public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
        public final Window.OnFrameMetricsAvailableListener frameListener = new Window.OnFrameMetricsAvailableListener() {
            @Override
            public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int i) {
                if ((FrameMetricsAggregatorApi24.this.enabledMask & 1) != 0) {
                    SparseIntArray counter = FrameMetricsAggregatorApi24.this.counters[0];
                    // 8 is FrameMetrics.TOTAL_DURATION, in nanoseconds
                    long duration = frameMetrics.getMetric(8);
                    // Slot 0 is null before the first addActivity, and again after takeCounters
                    // until the next addActivity; frames arriving then are not counted.
                    if (counter != null) {
                        // Round to the nearest millisecond
                        int durationMs = (int) ((500000L + duration) / 1000000L);
                        if (duration >= 0L) {
                            counter.put(durationMs, counter.get(durationMs) + 1);
                        }
                    }
                }
                int i2 = FrameMetricsAggregatorApi24.this.enabledMask;
            }
        };
        public final int enabledMask = 1;

        @Override
        public final SparseIntArray[] getCounters() {
            return this.counters;
        }

        @Override
        public final SparseIntArray[] takeCounters() {
            // Hands back the current array and installs a fresh all-null one, so later counts
            // start from zero.
            SparseIntArray[] sparseIntArrayArr = this.counters;
            this.counters = new SparseIntArray[9];
            return sparseIntArrayArr;
        }

        @Override
        public final SparseIntArray[] removeActivity(Activity activity) {
            Iterator<WeakReference<Activity>> it = this.activities.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> next = it.next();
                // Compared by identity. Returning right after the remove means the iterator is
                // never used again on the changed list.
                if (next.get() == activity) {
                    this.activities.remove(next);
                    activity.getWindow().removeOnFrameMetricsAvailableListener(this.frameListener);
                    return this.counters;
                }
            }
            activity.getWindow().removeOnFrameMetricsAvailableListener(this.frameListener);
            return this.counters;
        }

        @Override
        public final void addActivity(Activity activity) {
            if (frameThread == null) {
                frameThread = new HandlerThread("FrameMetricsAggregator");
                frameThread.start();
                frameHandler = new Handler(frameThread.getLooper());
            }
            for (int i = 0; i <= 8; i++) {
                // Allocates only slots whose bit is set and that are still empty, so earlier
                // counts survive another addActivity.
                if (this.counters[i] == null && (this.enabledMask & (1 << i)) != 0) {
                    this.counters[i] = new SparseIntArray();
                }
            }
            activity.getWindow().addOnFrameMetricsAvailableListener(this.frameListener, frameHandler);
            // Held weakly so this list does not keep a finished activity alive.
            this.activities.add(new WeakReference<>(activity));
        }

    }

    public FrameMetricsAggregator() {
        if (Build.VERSION.SDK_INT >= 24) {
            this.impl = new FrameMetricsAggregatorApi24();
        } else {
            this.impl = new FrameMetricsImpl();
        }
    }

}
