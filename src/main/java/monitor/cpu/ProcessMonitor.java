/*
 * Tracks whether any of the app's processes is in the foreground, using shared preferences keyed
 * by process name. isAnyProcessForeground records the current process and scans every stored entry
 * for a true flag. cleanStaleEntries removes entries whose pid has no readable /proc stat line, or
 * whose running process name no longer matches the key. One instance is built on first use of the
 * nested holder, and its collector and state share the same helper config.
 */
package monitor.cpu;

import app.foreground.ForegroundWatcher;
import app.monitor.MonitorState;

import android.content.SharedPreferences;

import cc.dd.ee.ee.cc.CpuMonitorState;
import cc.dd.ee.ee.cc.CpuStatsCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import room.notify.FlagUserInfo;

import helper.HelperConfig;

import utils.HeapUtils;

public final class ProcessMonitor {
    public CpuMonitorState config;
    public SharedPreferences prefs;
    public ForegroundWatcher foregroundChecker;
    public CpuStatsCollector store;
    public HelperConfig processInfo;
    public AtomicBoolean running;

    /**
     * Returns true if this process is foreground, after storing "pid,true" under its process name.
     * Otherwise it returns true if any entry's second field is exactly "true".
     */
    public final boolean isAnyProcessForeground() {
        if (foregroundChecker.isForeground()) {
            prefs.edit().putString(FlagUserInfo.processName(), android.os.Process.myPid() + "," + foregroundChecker.isForeground()).apply();
            return true;
        }
        // Each stored value has the form "pid,isForeground".
        Map all = prefs.getAll();
        if (all != null) {
            for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                try {
                    // A value with no comma, or one that is not a string, throws here; the catch
                    // skips that entry. Example: "812,true" matches, "812,false" does not.
                    if (((String) entry.getValue()).split(",")[1].equals("true")) {
                        return true;
                    }
                } catch (Throwable unused) {
                }
            }
        }
        // Foreground state is read again after the scan, so a switch that happens during the scan
        // still returns true.
        if (foregroundChecker.isForeground()) {
            return true;
        }
        return false;
    }

    /**
     * For each entry it reads the first line of /proc/<pid>/stat, using the pid taken from before
     * the first comma.
     */
    public final void cleanStaleEntries() {
        String statLine;
        Map all = prefs.getAll();
        if (all != null) {
            for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                try {
                    String key = (String) entry.getKey();
                    String pid = ((String) entry.getValue()).split(",")[0];
                    File file = new File("/proc/" + pid + "/stat");
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(file.getPath()), 100);
                        statLine = bufferedReader.readLine();
                    } catch (Throwable unused2) {
                        statLine = "";
                    }
                    // Only an opened reader is closed; failures while closing or parsing fall to
                    // the outer catch, which leaves the entry in place.
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    // An unreadable stat file, for example because the pid has exited, leaves the
                    // line empty, so the entry is removed.
                    if (statLine.isEmpty()) {
                        prefs.edit().remove(key).apply();
                    } else {
                        // The second field of /proc/<pid>/stat is the process name in parentheses.
                        String substring = statLine.split(" ")[1];
                        // The parentheses are stripped and the key must end with that name. For a
                        // stat line starting "812 (worker) S", key "main:worker" is kept and key
                        // "main:other" is removed, which drops entries whose pid now belongs to
                        // another process.
                        if (!key.endsWith(substring.substring(1, substring.length() - 1))) {
                            prefs.edit().remove(key).apply();
                        }
                    }
                } catch (Throwable unused) {
                }
            }
        }
    }

    public static final class InstanceHolder {
        public static final ProcessMonitor INSTANCE;

        static {
            ProcessMonitor processMonitor = new ProcessMonitor();
            processMonitor.running = new AtomicBoolean(false);
            try {
                // If building the helper config fails, processInfo stays null and the collector
                // and state below receive null.
                processMonitor.processInfo = HeapUtils.createHelperConfig(MonitorState.application);
            } catch (Throwable unused) {
            }
            HelperConfig helperConfig = processMonitor.processInfo;
            // The collector and state start with started and running false, but the state starts
            // enabled. SampleTimer treats that as skipping its first due round.
            CpuStatsCollector collector = new CpuStatsCollector();
            collector.started = new AtomicBoolean(false);
            collector.reporter = helperConfig;
            processMonitor.store = collector;
            HelperConfig helperConfig2 = processMonitor.processInfo;
            CpuMonitorState cpuMonitorState = new CpuMonitorState();
            cpuMonitorState.enabled = true;
            cpuMonitorState.running = new AtomicBoolean(false);
            cpuMonitorState.collector = collector;
            cpuMonitorState.monitor = helperConfig2;
            processMonitor.config = cpuMonitorState;
            INSTANCE = processMonitor;
        }
    }
}
