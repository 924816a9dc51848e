/*
 * Creates an empty NetworkStats.Bucket for callers to fill with query results.
 */
package netstats;

import android.app.usage.NetworkStats;

public final class BucketFactory {

    public static NetworkStats.Bucket newBucket() {
        return new NetworkStats.Bucket();
    }

}
