/*
 * Event record for an ANR, holding the process, messages, thread state and stack, and flattening
 * them into string keys for reporting, plus Java crash status when a crash handler exists.
 */
package com.lanlatix.frame.apm.plugins.uiblock;

import android.text.TextUtils;

import com.lanlatix.frame.apm.core.base.MonitorEvent;

import java.util.HashMap;
import java.util.Map;

import report.MapReportable;

import stack.StackTraceFormatter;

import crash.CrashHandler;

public class ANRStat extends MonitorEvent implements MapReportable {

    public String process;
    public String shortMessage;
    public String longMessage;
    public boolean isBackground;
    public String threadState;
    public StackTraceElement[] stackTraceElements;
    public String trace;

    public String tag;
    public String hashTag;
    public long traceTime;

    @Override
    public String getTitle() {
        return "ANR";
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("process_name", process);
        map.put("anr_short_msg", shortMessage);
        map.put("anr_long_msg", longMessage);
        map.put("is_bg", String.valueOf(isBackground));
        map.put("anr_tag", tag);
        map.put("thread_state", threadState);
        // The raw stack array is turned into text here, while the trace string is stored as given.
        map.put("anr_stack", StackTraceFormatter.format(stackTraceElements));
        map.put("anr_trace", trace);
        map.put("anr_trace_cost", String.valueOf(traceTime));
        // TextUtils.isEmpty treats null and empty alike, so a missing hashTag falls back to a tag
        // computed from the stack.
        map.put("block_tag", TextUtils.isEmpty(hashTag) ? BlockStat.getHashTag(stackTraceElements) : hashTag);
        // Without a crash handler instance both crash keys are left out rather than set to false;
        // when present, native_crashed is always false.
        if (CrashHandler.instance != null) {
            CrashHandler crashHandler = CrashHandler.instance;
            map.put("java_crashed", String.valueOf(CrashHandler.Holder.get().info.javaException != null));
            map.put("native_crashed", String.valueOf(false));
        }
        return map;
    }
}
