/*
 * Fills the caller's reusable Bucket with the next entry of a NetworkStats result.
 */
package netstats;

import android.app.usage.NetworkStats;

public final class NetworkStatsBucketReader {

    public static void advanceBucket(NetworkStats stats, NetworkStats.Bucket bucket) {
        stats.getNextBucket(bucket);
    }

}
