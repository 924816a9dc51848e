package com.lanlatix.frame.apm.plugins.anr.core

import stacktrace.StackTraceEntry
import android.os.SystemClock

// Access-ordered map; the eldest entry is dropped once it is older than three minutes.
internal class StackTraceStackMap : LinkedHashMap<String, StackTraceEntry>(20, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, StackTraceEntry>?): Boolean {
        // With access order, reading an entry makes it young again, so only entries untouched for
        // over 180000 ms are dropped, one per insertion.
        return eldest?.value != null && SystemClock.elapsedRealtime() - eldest.value.timestamp > 3 * 60 * 1000
    }
}
