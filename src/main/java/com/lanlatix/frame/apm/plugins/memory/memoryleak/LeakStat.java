/*
 * Event record for a leaked object, carrying its name and an optional leak reference, and
 * flattening both into a string map for reporting.
 */
package com.lanlatix.frame.apm.plugins.memory.memoryleak;

import report.MapReportable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.frame.apm.core.base.MonitorEvent;

import java.util.HashMap;
import java.util.Map;

import leak.LeakReference;

public class LeakStat extends MonitorEvent implements MapReportable {
    public String leakObject;
    /**
     * Transient, so Java serialization skips it and only the name in leakObject survives.
     */
    @Nullable
    public transient LeakReference leakRef;

    public LeakStat() {
    }

    public LeakStat(String leakObject) {
        this.leakObject = leakObject;
    }

    /**
     * Copies the name from the reference, so a null reference throws NullPointerException.
     */
    public LeakStat(LeakReference leakRef) {
        this.leakObject = leakRef.objectName;
        this.leakRef = leakRef;
    }

    @Override
    public String getTitle() {
        return "Leak";
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("leak_object_name", leakObject);
        // The leak_ref key is present only when a reference was given; leak_object_name is always
        // put, even as null.
        if (leakRef != null) {
            map.put("leak_ref", leakRef.toString());
        }
        return map;
    }

    @NonNull
    @Override
    public String toString() {
        return "LeakStat{" +
                "leakObject='" + leakObject + '\'' +
                ", leakRef=" + leakRef +
                '}';
    }
}
