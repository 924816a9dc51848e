package monitor.cpu;

import java.util.Comparator;

import stats.ThreadCpuStats;

/**
 * Sorts CPU values in descending order, comparing at two decimal places.
 */
public final class ValueDescComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        // The difference is scaled by 100 and truncated, so values closer than 0.01 compare as
        // equal.
        return (int) ((((ThreadCpuStats.CpuValue) o2).value * 100.0d) - (((ThreadCpuStats.CpuValue) o).value * 100.0d));
    }
}
