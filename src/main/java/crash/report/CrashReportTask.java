/*
 * Captures a crash monitor, throwable, tag, extra map and process name up front, so the error
 * report can run later on whichever thread executes this Runnable, through
 * ViewBinding.reportError.
 */
package crash.report;

import com.ralnevan.insight.MonitorCrash;

import java.util.Map;

public final class CrashReportTask implements Runnable {
    public final MonitorCrash crash;
    public final Map extraData;
    public final String processName;
    public final Throwable throwable;
    public final String tag;

    /**
     * Argument order differs from field order: str is the tag and str2 is the process name.
     */
    public CrashReportTask(MonitorCrash monitorCrash, Throwable th, String str, Map map, String str2) {
        this.crash = monitorCrash;
        this.throwable = th;
        this.tag = str;
        this.extraData = map;
        this.processName = str2;
    }

    @Override
    public final void run() {
        ViewBinding.reportError(this.crash, this.throwable, this.tag, this.extraData, this.processName);
    }
}
