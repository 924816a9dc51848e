package monitor.cpu;

import java.util.Comparator;

import stats.ThreadCpuStats;

/**
 * Sorts CPU values in descending order, comparing at two decimal places.
 */
public final class ValueDescComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        // Each value is scaled by 100 and rounded, so values that round to the same hundredth
        // compare as equal.
        return Long.compare(Math.round(((ThreadCpuStats.CpuValue) o2).value * 100.0d), Math.round(((ThreadCpuStats.CpuValue) o).value * 100.0d));
    }
}
