/*
 * Reads the graphics memory summary statistic from a Debug.MemoryInfo snapshot.
 */
package device;

import android.os.Debug;

public final class MemoryStats {
    public static String getGraphicsSummary(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.graphics");
    }
}
