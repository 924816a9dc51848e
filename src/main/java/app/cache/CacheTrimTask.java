/*
 * Shrinks the entries in the shared CacheConfig set until their total size fits maxSizeMb. Each
 * entry first gets setLastAccess of now minus maxAgeDays days, and the sizes are summed. While the
 * total is still too large, the day count drops by one and every entry is set and summed again. If
 * a positive hardLimitMb is still exceeded, each non-empty entry is then trimmed to that byte
 * count.
 */
package app.cache;

import app.executor.ExecutorFactory;
import app.logging.Logger;
import app.tags.LogTag;
import app.task.PeriodicTask;

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.DebugConfig;

import java.util.ArrayList;
import java.util.HashMap;

public final class CacheTrimTask extends PeriodicTask {

    public final CacheConfig config;

    public CacheTrimTask(CacheConfig config) {
        // 14400000 ms is four hours.
        super(0L, 14400000L);
        this.config = config;
    }

    @Override
    public final void run() {
        final long nowMs = System.currentTimeMillis();
        // sizeMb holds the day count from maxAgeDays, not megabytes; the shrink loop below
        // decrements it.
        int sizeMb = config.maxAgeDays;
        int maxSizeMb = config.maxSizeMb;
        // The long cast keeps large megabyte values from overflowing int; 80 MB gives 83886080
        // bytes.
        final long maxSize = (long) maxSizeMb * (1024 * 1024);

        final HashMap<String, CacheSnapshot> snapshots = new HashMap<>();
        // Reads the debug logging configuration; the values are not used further.
        if (DebugConfig.enabled) {
            String tag = LogTag.TAG;
            Logger.Delegate delegate = Logger.delegate;
        }

        long totalSize = 0;
        for (final CacheEntry entry : config.entries) {
            snapshots.put(entry.getKey(), new CacheSnapshot());
            entry.getKey();
            entry.getSize();
            if (DebugConfig.enabled) {
                String tag = LogTag.TAG;
                Logger.Delegate delegate = Logger.delegate;
            }
            // The product is computed in long; with 5 days the argument is now minus 432000000 ms.
            entry.setLastAccess(nowMs - sizeMb * 86400000L);
            final long size = entry.getSize();
            if (DebugConfig.enabled) {
                String tag = LogTag.TAG;
                Logger.Delegate delegate = Logger.delegate;
            }
            totalSize += size;
        }

        // Because of the pre-decrement, 5 days gives passes at 4, 3, 2 and 1 and then stops, so a
        // zero-day value is never applied.
        while (totalSize > maxSize && --sizeMb > 0) {
            totalSize = 0;
            for (final CacheEntry entry : config.entries) {
                entry.setLastAccess(nowMs - sizeMb * 86400000L);
                entry.getSize();
                final CacheSnapshot snapshot = snapshots.get(entry.getKey());

                totalSize += entry.getSize();
            }
        }

        int hm = config.hardLimitMb;
        if (hm > 0) {
            final long hardSize = (long) hm * (1024 * 1024);

            // Each entry is trimmed to the whole hard limit, not to a share of it, and totalSize
            // is not summed again afterwards.
            if (totalSize > hardSize) {
                for (final CacheEntry entry : config.entries) {
                    if (entry.getSize() <= 0) {
                        continue;
                    }
                    entry.trimTo(hardSize);
                    entry.getSize();
                    final CacheSnapshot snapshot = snapshots.get(entry.getKey());
                    if (snapshot == null) {
                        continue;
                    }
                    if (DebugConfig.enabled) {
                        String tag = LogTag.TAG;
                        Logger.Delegate delegate = Logger.delegate;
                    }
                }
            }
        }

        final ExecutorFactory listener = config.listener;
        if (listener != null) {
            final ArrayList<CacheSnapshot> detail = new ArrayList<>(snapshots.values());
        }
    }
}
