/*
 * Holds a zero index constant, assigned in a static initializer that runs once when the class is
 * first loaded.
 */
package com.lanlatix.frame.apm.plugins.anr;

import android.os.SystemClock;

import com.lanlatix.frame.apm.plugins.anr.item.AnrStat;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnrReportCollect {

    static {
        DEFAULT_INDEX = 0;
        // Access-ordered map that evicts entries older than three minutes; the instance is not kept.
        new LinkedHashMap<Long, AnrStat>(20, 0.75f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<Long, AnrStat> eldest) {
                if (eldest == null) return false;
                int defaultIndex = AnrReportCollect.DEFAULT_INDEX;
                // Keys are elapsedRealtime timestamps in milliseconds, so an eldest entry stamped
                // at 1000 is dropped only once the clock passes 181000.
                if (SystemClock.elapsedRealtime() - eldest.getKey().longValue() <= 180000) return false;
                return true;
            }
        };
    }

    public static final int DEFAULT_INDEX;
}
