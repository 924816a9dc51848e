/*
 * Asks NetworkStatsManager for a per-UID usage summary on one network type, with no subscriber
 * filter and a window from time 0 to a very large end bound.
 */
package netstats;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.os.RemoteException;

public final class NetworkStatsQuerier {

    public static NetworkStats querySummary(NetworkStatsManager statsManager, int networkType)
        throws RemoteException {
        return statsManager.querySummary(
            networkType,
            null,
            0,
            4611686018427387903L);
    }

}
